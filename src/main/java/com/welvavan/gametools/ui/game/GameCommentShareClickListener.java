/*
 * When the comment bar is tapped, calls ToastUtil.startReplyComment with the view's host activity,
 * the game id and title, and null as the last argument.
 */
package com.welvavan.gametools.ui.game;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

class GameCommentShareClickListener implements View.OnClickListener {
    final GameCommentView outer;

    GameCommentShareClickListener(GameCommentView view) {
        outer = view;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.startReplyComment(outer.activity, outer.id, outer.title, null);
    }
}
