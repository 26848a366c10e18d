/*
 * Handles touches on photo-wall thumbnails: a press tints the image, and a release opens the
 * folder at the index stored in the thumbnail's tag, then clears the tint.
 */
package com.welvavan.gametools.newui.photo;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welvavan.gametools.widget.ToastUtil;

class ThumbTouchListener implements View.OnTouchListener
{
    final PhotoWallAdapter adapter;

    ThumbTouchListener(PhotoWallAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        ImageView thumb = (ImageView) view;
        // The tag is the absolute item index set by PhotoWallAdapter.getView.
        int position = (Integer) thumb.getTag();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = (thumb).getDrawable();
                drawable.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                (thumb).invalidate();
                break;
            case MotionEvent.ACTION_UP:
                ToastUtil.openPhotoFolder(adapter.context, adapter.items, position);
                // falls through to clear the highlight
            case MotionEvent.ACTION_CANCEL:
                drawable = (thumb).getDrawable();
                drawable.clearColorFilter();
                (thumb).invalidate();
                break;
        }
        // Consuming every event keeps the rest of the gesture, up to UP or CANCEL, coming to this
        // listener.
        return true;
    }
}
