/*
 * Moves to the previous or next folder by changing folderPosition, opening the same folder list at
 * the new index and finishing this viewer.
 */
package com.welvavan.gametools.newui.photo;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

class PhotoNavClickListener implements View.OnClickListener
{
    final PhotoActivity activity;

    PhotoNavClickListener(PhotoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.img_left:
                // There is no range check here; PhotoPageChangeListener and PhotoInfoReceiver make
                // an arrow visible when a neighbouring folder exists.
                activity.folderPosition--;
                ToastUtil.openPhotoFolder(activity, activity.photoWallItems, activity.folderPosition);
                activity.finish();
                break;
            case R.id.img_right:
                activity.folderPosition++;
                ToastUtil.openPhotoFolder(activity, activity.photoWallItems, activity.folderPosition);
                activity.finish();
                break;
        }
    }
}
