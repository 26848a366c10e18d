/*
 * Click handler for one board row. onClick passes the row's TopicCategory, fixed at construction,
 * to ToastUtil.openTopicCategory together with the activity of the owning SubscribeClassAdapter.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.view.View;

import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.widget.ToastUtil;

/**
 * Opens the topic list of the board of a subscribe row.
 */
class ClassItemClickListener implements View.OnClickListener {

	final SubscribeClassAdapter owner;

	private final TopicCategory category;

	ClassItemClickListener(SubscribeClassAdapter owner, TopicCategory category) {
		this.owner = owner;
		this.category = category;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.openTopicCategory(owner.activity, category);
	}
}
