/*
 * Restarts the grid topic from its first page when the user pulls down to refresh.
 */
package com.welvavan.gametools.newui.gamenest;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gamenest.NestManager;

class NestRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final NestFragment fragment;

    NestRefreshListener(NestFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Offset 0 makes NestOneReceiver treat the result as a first page and replace the stored
        // data.
        NestManager.getInstance().requestNestOne(this.fragment.openId, 0, 40, this.fragment.openUri);
    }
}
