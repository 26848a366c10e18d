/*
 * Lets the list's scroll listener fetch the next 24 folders, starting from the offset stored in
 * the fragment's photoWallInfo.
 */
package com.welvavan.gametools.newui.photo;

import com.welvavan.utils.LoadMoreListener;
import com.welvavan.gametools.module.photo.PhotoManager;

class LoadMoreCallback implements LoadMoreListener
{
    final PhotoWallFragment fragment;

    LoadMoreCallback(PhotoWallFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore()
    {
        if (fragment.photoWallInfo != null) {
            PhotoManager.getInstance().requestPhotoWall(fragment.photoWallInfo.start, 24);
        }
    }

    @Override
    public boolean shouldLoadMore()
    {
        // Before any data has arrived, this ends the load state and declines; after that, it loads
        // while the last reply's more value is positive.
        if (fragment.photoWallInfo == null) {
            fragment.scrollListener.onLoadComplete();
            return false;
        }

        return fragment.photoWallInfo.more > 0;
    }
}
