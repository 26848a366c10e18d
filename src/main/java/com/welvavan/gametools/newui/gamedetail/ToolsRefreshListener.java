/*
 * On a pull-down, asks GameDetailManager to load the tools again. ToolsDataReceiver ends the
 * spinner when a tools reply arrives.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;

class ToolsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GameToolsFragment owner;

    ToolsRefreshListener(GameToolsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        GameDetailManager.getInstance().loadGameTools();
    }
}
