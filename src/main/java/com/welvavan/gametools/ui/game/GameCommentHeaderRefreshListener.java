/*
 * Refresh callback for the comment list; each refresh it receives restarts the comments from the
 * first page.
 */
package com.welvavan.gametools.ui.game;

import com.welvavan.widget.pulltorefresh.OnRefreshListener;

class GameCommentHeaderRefreshListener implements OnRefreshListener {
    final GameCommentView outer;

    GameCommentHeaderRefreshListener(GameCommentView view) {
        outer = view;
    }

    @Override
    public void onRefresh() {
        outer.reloadComments();
    }
}
