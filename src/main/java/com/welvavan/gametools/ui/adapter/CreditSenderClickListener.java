/*
 * When a credit row's sender area is clicked, passes the adapter's context and the entry's user id
 * to ToastUtil.startUserProfile. The entry is the one fixed when the row was bound.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.api.data.topic.CreditItem;
import com.welvavan.gametools.widget.ToastUtil;

class CreditSenderClickListener implements View.OnClickListener {
    final CreditAdapter adapter;
    private final CreditItem comment;

    CreditSenderClickListener(CreditAdapter adapter, CreditItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.startUserProfile(adapter.context, comment.getUserId());
    }
}
