/*
 * Maps pull gestures on the comment list: a pull start loads the next page, and a pull end reloads
 * from the first page.
 */
package com.welvavan.gametools.ui.game;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

class GameCommentRefreshListener implements OnPullEventListener {
    final GameCommentView outer;

    GameCommentRefreshListener(GameCommentView outer) {
        this.outer = outer;
    }

    @Override
    public void onPullStart() {
        outer.loadNextPage();
    }

    @Override
    public void onPullEnd() {
        outer.reloadComments();
    }
}
