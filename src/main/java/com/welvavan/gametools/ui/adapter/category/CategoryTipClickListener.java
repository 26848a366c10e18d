/*
 * On click, clears the category's tip and opens it. It sets the tip message to 0, hides the msg
 * view of the row captured at construction, broadcasts a clear-tip event and resets the
 * application's download ID to 0. It then opens the category screen with the owning adapter's
 * context.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.view.View;

import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.noroot.gametools.R;

class CategoryTipClickListener implements View.OnClickListener {

	final TopicCategoryAdapter owner;
	
	private final TopicCategory category;

	private final View itemView;

	CategoryTipClickListener(TopicCategoryAdapter owner, TopicCategory category, View convertView) {

		this.owner = owner;
	
		this.category = category;
		
		this.itemView = convertView;
	}

	@Override
	public void onClick(View v) {

		category.setTipMsg(0);
		itemView.findViewById(R.id.msg).setVisibility(View.GONE);
		BroadcastHelper.sendClearClassTip();

		HTApplication.setDownloadId(0);

		ToastUtil.openTopicCategory(owner.context, category);
	}
}
