/*
 * A pull on the photo-wall list requests the first page again, at offset 0 with 24 items;
 * PhotoWallReceiver then replaces the stored data.
 */
package com.welvavan.gametools.newui.photo;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.photo.PhotoManager;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final PhotoWallFragment fragment;

    RefreshListener(PhotoWallFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> view)
    {
        PhotoManager.getInstance().requestPhotoWall(0, 24);
    }
}
