/*
 * Passes a click on a reply's reply button to the adapter's ReplyListener with isParent false and
 * that reply; nothing happens while no listener is set.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

import com.welvavan.gametools.api.data.topic.TopicReply;

class ReplyClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    private final TopicReply topic;

    ReplyClickListener(TopicDetailAdapter adapter, TopicReply topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onReply(false, topic);
        }
    }
}
