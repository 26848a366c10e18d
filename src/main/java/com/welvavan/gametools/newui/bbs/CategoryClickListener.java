/*
 * Click handler that opens the category screen for a topic, using the header view's context and
 * the category read from the topic item at click time.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.widget.ToastUtil;

/* package */ class CategoryClickListener implements View.OnClickListener
{
	final TopicHeaderView header;
	private final TopicItem item;

	/* package */ CategoryClickListener(TopicHeaderView header, TopicItem item)
	{
		this.header = header;
		this.item = item;
	}

	@Override
	public void onClick(View v)
	{
		ToastUtil.openCategory(header.getContext(), item.getCategory());
	}
}
