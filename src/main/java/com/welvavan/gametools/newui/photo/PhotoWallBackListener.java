/*
 * Finishes the PhotoWallActivity it holds when tapped; that activity attaches it to its title
 * bar's back area.
 */
package com.welvavan.gametools.newui.photo;

import android.view.View;

class PhotoWallBackListener implements View.OnClickListener
{
    final PhotoWallActivity activity;

    PhotoWallBackListener(PhotoWallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
