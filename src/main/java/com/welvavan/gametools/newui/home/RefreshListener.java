/*
 * Pull-to-refresh handler for GameSpecFragment that shows the loading view and requests the area
 * list again; ChannelInfoListener ends the refresh when the result event arrives.
 */
package com.welvavan.gametools.newui.home;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.game.GameListManager;

//下拉刷新
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * 当前容器
     */
    private final GameSpecFragment fragment;

    RefreshListener(GameSpecFragment gameSpecFragment) {
        this.fragment = gameSpecFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadingView.setVisibility(View.VISIBLE);
        GameListManager.getInstance().requestGameList();
    }

}
