/*
 * Lets the grid fragment's scroll helper ask whether another page exists and fetch it.
 */
package com.welvavan.gametools.newui.gamenest;

import com.welvavan.utils.LoadMoreListener;
import com.welvavan.gametools.module.gamenest.NestManager;

class NestLoadMoreCallback implements LoadMoreListener {
    final NestFragment fragment;

    NestLoadMoreCallback(NestFragment f) {
        this.fragment = f;
    }

    @Override
    public void onLoadMore() {
        if (this.fragment.nestData != null) {
            // The next page starts at the offset stored from the last response, and 40 items are
            // asked for.
            NestManager.getInstance().requestNestOne(this.fragment.openId, this.fragment.nestData.start, 40, this.fragment.openUri);
        }
    }

    @Override
    public boolean shouldLoadMore() {
        boolean more = false;
        // With no data yet, the helper is told loading finished, so it is not left waiting, and no
        // load starts.
        if (this.fragment.nestData == null) {
            this.fragment.pullHelper.onLoadComplete();
        } else if (this.fragment.nestData.more > 0) {
            more = true;
        }
        return more;
    }
}
