/*
 * Opens the tag screen for the list activity's current category, passing its ID and the activity's
 * tags as read at click time.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

/* package */ class TopicListClickListener implements View.OnClickListener 
{
	final TopicListActivity activity;

	/* package */ TopicListClickListener(TopicListActivity a)
	{
		activity = a;
	}

	@Override
	public void onClick(View v)
	{
		ToastUtil.openCategoryTags(activity, activity.category.getCategoryID(), activity.tags);
	}
}
