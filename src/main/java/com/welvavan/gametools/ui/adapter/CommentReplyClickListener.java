/*
 * Click handler for a comment row's body. It passes the adapter's activity, post id and game id,
 * plus the comment captured at bind time, to ToastUtil.startReplyComment.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.api.data.crack.CommentItem;
import com.welvavan.gametools.widget.ToastUtil;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final CommentItem comment;

    CommentReplyClickListener(CommentAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.startReplyComment(adapter.activity, adapter.postId, adapter.gameId, comment);
    }
}
