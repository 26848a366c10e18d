/*
 * Maps the pull library's two callbacks onto GameListView, calling reload when a pull starts and
 * loadData when it ends.
 */
package com.welvavan.gametools.ui.Profile;

import com.welvavan.widget.pulltorefresh.OnPullRefreshListener;

class PullRefreshListener implements OnPullRefreshListener {
   
    final GameListView owner;

    PullRefreshListener(GameListView owner) {
        this.owner = owner;
    }

    @Override
    public void onPullStart() {
        owner.reload();
    }

    @Override
    public void onPullEnd() {
        owner.loadData();
    }

}
