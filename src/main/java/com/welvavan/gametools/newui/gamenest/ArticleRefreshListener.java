/*
 * Restarts the article topic list from the beginning when the user pulls down to refresh.
 */
package com.welvavan.gametools.newui.gamenest;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gamenest.NestManager;

class ArticleRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ArticleNestFragment fragment;

    ArticleRefreshListener(ArticleNestFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Offset 0 with 40 items is a first page. NestTwoReceiver replaces nestData with it
        // instead of appending.
        NestManager.getInstance().requestNestMore(this.fragment.openId, 0, 40, this.fragment.openUri);
    }
}
