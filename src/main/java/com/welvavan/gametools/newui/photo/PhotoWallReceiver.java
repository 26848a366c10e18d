/*
 * Applies each photo-wall reply to PhotoWallFragment: it stops the refresh and load-more
 * indicators, then merges or replaces the stored folder data and rebuilds the adapter from it.
 */
package com.welvavan.gametools.newui.photo;

import com.welvavan.framework.event.EventHandler;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.photo.PhotoWallInfo;

class PhotoWallReceiver extends FrameworkEventListener
{
    final PhotoWallFragment fragment;

    PhotoWallReceiver(PhotoWallFragment fragment)
    {
        this.fragment = fragment;
    }

    @EventHandler(id = 17)
    public void onRecvPhotoWall(PhotoWallInfo info)
    {
        AppLog.debug(fragment, "onRecvPhotoWall info = " + info);

        // This runs before the success check, so a failed reply still ends both indicators.
        fragment.listView.onRefreshComplete();
        fragment.scrollListener.onLoadComplete();

        if (fragment.adapter == null || !info.isSucc()) {
            return;
        }

        // A reply whose start is above 24 is added to the stored info, and its start becomes the
        // next load-more offset; a start of 24 or less replaces the stored info.
        if (info.start > 24) {
            fragment.photoWallInfo.start = info.start;
            fragment.photoWallInfo.more = info.more;
            fragment.photoWallInfo.folderlist.addAll(info.folderlist);
        } else {
            fragment.photoWallInfo = info;
        }
        fragment.adapter.updateItems(fragment.photoWallInfo.folderlist, true);
    }
}
