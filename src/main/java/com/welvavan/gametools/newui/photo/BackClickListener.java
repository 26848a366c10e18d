/*
 * Finishes the PhotoActivity it holds when tapped; PhotoActivity attaches it to the title bar's
 * back area.
 */
package com.welvavan.gametools.newui.photo;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final PhotoActivity activity;

    BackClickListener(PhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
