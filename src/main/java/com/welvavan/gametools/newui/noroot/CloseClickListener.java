/*
 * Closes the owning activity on click; the activity attaches it to the header's back layout.
 */
package com.welvavan.gametools.newui.noroot;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener
{
    final NoRootGamesActivity activity;

    CloseClickListener(NoRootGamesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        activity.finish();
    }
}
