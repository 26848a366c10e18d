/*
 * Header for a topic category list: the constructor inflates the title layout into this view, and
 * setTopicCategory then fills the icon, the heat and topic counts, and the moderator line from one
 * TopicCategory. setTopicCategory looks up views that the inflation created, so it only works
 * after construction.
 */
package com.welvavan.gametools.newui.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.Locale;

public class CategoryHeaderView extends LinearLayout
{
	public CategoryHeaderView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.include_topiclist_title, this);
	}

	/**
	 * getModerator() is called twice here, so it must not return null; an empty list takes the
	 * placeholder branch instead of the loop.
	 */
	public void setTopicCategory(TopicCategory category)
	{
		((NetImageView)findViewById(R.id.avatar)).setDefaultRes(R.drawable.discover_pic);
		((NetImageView)findViewById(R.id.avatar)).loadImage160(category.getIcon());
		((TextView)findViewById(R.id.hot_today_num)).setText(String.format(Locale.getDefault(), "热度 %d | 话题 %d", category.getViewCount(), category.getPostCount()));
		TextView tv = (TextView)findViewById(R.id.moderator);
		// An empty list shows "暂无版主". Otherwise the nicknames are joined by "、", so users A and B
		// give "版主:A、B".
		String body = category.getModerator().isEmpty() ? "暂无版主" : "";
		for (UserBaseInfo user : category.getModerator())
		{
			body += (body.length() > 0 ? "、" : "") + user.getNick();
		}
		tv.setText("版主:" + body);
	}
}
