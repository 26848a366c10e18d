/*
 * Click listener for one topic row. It records the click with Analytics and opens the topic
 * through ToastUtil.openTopic, using the row's context.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.widget.ToastUtil;

class TopicItemClickListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		Analytics.getInstance().trackTopicClick();
		ToastUtil.openTopic(owner.context, topic);
	}

	private final TopicItem topic;
	final TopicListItemView owner;

	TopicItemClickListener(
			TopicListItemView topiclistitemview,
			TopicItem item) {
		owner = topiclistitemview;
		topic = item;
	}
}
