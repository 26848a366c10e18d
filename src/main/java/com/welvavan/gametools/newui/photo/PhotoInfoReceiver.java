package com.welvavan.gametools.newui.photo;

import android.view.View;

import com.welvavan.utils.StringUtils;
import com.welvavan.framework.event.EventHandler;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.photo.PhotoInfo;
import com.noroot.gametools.R;

class PhotoInfoReceiver extends FrameworkEventListener
{
    final PhotoActivity activity;

    PhotoInfoReceiver(PhotoActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Event 18 on the ModuleTag bus carries the photo list of one folder.
     */
    @EventHandler(id = 18)
    public void onRecvPhotoInfo(PhotoInfo info)
    {
        AppLog.debug(activity, "onRecvPhotoInfo info = " + info);

        // A null or failed result leaves the current pages untouched.
        if (info == null || !info.isSucc()) {
            return;
        }

        activity.photoUrls = info.imagelist;
        activity.pagerAdapter.notifyDataSetChanged();
        activity.headerTitle.setText(StringUtils.truncate(info.title, 20));
        // The pager restarts on the new list, so the counter reads "1/n", e.g. "1/12".
        activity.pageIndexText.setText("1/" + activity.photoUrls.size());

        // onPageSelected does not fire for the first page, so its arrows are set here. With one
        // photo, that page is also the last, and the right arrow needs a later folder.
        if (activity.photoUrls.size() > 0) {
            if (activity.folderPosition > 0) {
                activity.findViewById(R.id.img_left).setVisibility(View.VISIBLE);
            }

            if (activity.photoUrls.size() == 1 && activity.folderPosition < activity.photoWallItems.size() - 1) {
                activity.findViewById(R.id.img_right).setVisibility(View.VISIBLE);
            }
        }
    }
}
