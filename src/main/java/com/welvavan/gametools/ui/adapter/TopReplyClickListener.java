/*
 * Passes a click on the topic's top reply button to the ReplyListener as onReply(true, null), and
 * skips it while no listener is set.
 */
package com.welvavan.gametools.ui.adapter;

import android.view.View;

class TopReplyClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;

    TopReplyClickListener(TopicDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onReply(true, null);
        }
    }
}
