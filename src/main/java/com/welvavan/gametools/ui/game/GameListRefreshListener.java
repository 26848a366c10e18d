/*
 * Maps pull gestures on a GameListView: a pull start fetches the next page, and a pull end reloads
 * the first page.
 */
package com.welvavan.gametools.ui.game;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

class GameListRefreshListener implements OnPullEventListener {
    final GameListView outer;

    GameListRefreshListener(GameListView outer) {
        this.outer = outer;
    }

    @Override
    public void onPullStart() {
        outer.loadNextPage();
    }

    @Override
    public void onPullEnd() {
        outer.loadFirstPage();
    }
}
