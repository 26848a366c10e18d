/*
 * Opens the topic category screen for the captured category when a class row is clicked, using the
 * context held by the owning MoveClassAdapter.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.view.View;

import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.widget.ToastUtil;

class MoveClassClickListener implements View.OnClickListener {
	
	final MoveClassAdapter owner;
	
	private final TopicCategory category;
	
	MoveClassClickListener(MoveClassAdapter owner, TopicCategory category) {
		this.owner = owner;
		this.category = category;
	}

	@Override
	public void onClick(View v) {

		ToastUtil.openTopicCategory(owner.context, category);

	}
}
