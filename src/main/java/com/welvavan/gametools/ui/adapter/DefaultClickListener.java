/*
 * Opens the medal page through ToastUtil, with the adapter's context and the argument 1, when a
 * medal row is clicked.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

class DefaultClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;

    DefaultClickListener(TopicDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.openMedalPage(adapter.context, 1);
    }
}
