/*
 * On a pull-down, asks again for the first page (start 0, 20 topics) of the fragment's guide. When
 * the fragment has no guide item, nothing is requested.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;

//对于下拉操作的监听
class SpecRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final GameSpecDetailFragment owner;

    SpecRefreshListener(GameSpecDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (owner.gameSpec != null) {
            GameDetailManager.getInstance().requestSpecList(owner.gameSpec.id, 0, 20);
        }
    }
}
