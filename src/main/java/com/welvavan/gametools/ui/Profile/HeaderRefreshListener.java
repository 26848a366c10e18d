/*
 * Forwards the pull-to-refresh onRefresh callback to the owning GameListView's loadData and adds
 * no logic of its own.
 */
package com.welvavan.gametools.ui.Profile;

import com.welvavan.widget.pulltorefresh.OnRefreshListener;

class HeaderRefreshListener implements OnRefreshListener {
   
    final GameListView owner;

    HeaderRefreshListener(GameListView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadData();
    }

}
