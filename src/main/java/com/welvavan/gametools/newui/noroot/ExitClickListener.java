/*
 * Closes the owning activity on click; the activity attaches it to the header's back button,
 * beside a close listener that does the same.
 */
package com.welvavan.gametools.newui.noroot;

import android.view.View;

class ExitClickListener implements android.view.View.OnClickListener
{
    final NoRootGamesActivity activity;

    ExitClickListener(NoRootGamesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.finish();
    }
}
