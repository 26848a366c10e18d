/*
 * Click handler for a comment's nickname. It keeps the adapter and the comment from bind time, and
 * on click passes the adapter's activity and the comment author's user id to
 * ToastUtil.startUserProfile.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.api.data.crack.CommentItem;
import com.welvavan.gametools.widget.ToastUtil;

class AuthorClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final CommentItem comment;

    AuthorClickListener(CommentAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.startUserProfile(adapter.activity, comment.getUser().getUserID());
    }
}
