/*
 * Maps pull gestures on the category list to loads: a pull start asks for the next page and a pull
 * end reloads the first page.
 */
package com.welvavan.gametools.ui.game;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

class CateListRefreshListener implements OnPullEventListener {
    final GameCategoryView outer;

    CateListRefreshListener(GameCategoryView outer) {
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
