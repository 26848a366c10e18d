/*
 * Reply click callback: the topic reports isParent true with a null reply.
 */
package com.welvavan.gametools.ui.adapter;

import com.welvavan.gametools.api.data.topic.TopicReply;

public interface ReplyListener {
    public void onReply(boolean isParent, TopicReply reply);
}
