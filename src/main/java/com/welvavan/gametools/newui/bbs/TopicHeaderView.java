/*
 * Header shown above a topic's detail: the constructor inflates the top layout, and setTopicDetail
 * fills the title, counts and badges from one TopicItem. The category row is made visible and
 * clickable only when the item has a category, and a click on it opens that category through
 * CategoryClickListener. The image, hot, digest and new badges are each set to VISIBLE or GONE.
 */
package com.welvavan.gametools.newui.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.widget.EmojiTextView;
import com.noroot.gametools.R;

public class TopicHeaderView extends LinearLayout
{
	public TopicHeaderView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.include_topic_top, this);
	}

	public void setTopicDetail(TopicItem item)
	{
		((EmojiTextView)findViewById(R.id.title)).setText(item.getTitle());
		// There is no else branch, so when the category is null the row keeps whatever visibility
		// the layout or an earlier call gave it.
		if(item.getCategory() != null)
		{
			RelativeLayout view = (RelativeLayout)findViewById(R.id.rly_class);
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new CategoryClickListener(this, item));
			
			((TextView)findViewById(R.id.tv_class)).setText(item.getCategory().getTitle());
		}
		((TextView)findViewById(R.id.hit_num)).setText(Long.toString(item.getHit()));
		((TextView)findViewById(R.id.comment_num)).setText(Long.toString(item.getCommentCount()));
		if(item.getImages().size() > 0)
			findViewById(R.id.iv_tu).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.iv_tu).setVisibility(View.GONE);
		// More than 200 comments marks the topic as hot, so exactly 200 does not.
		if(item.getCommentCount() > 200)
			findViewById(R.id.iv_hot).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.iv_hot).setVisibility(View.GONE);
		if(item.isGood())
			findViewById(R.id.iv_digest).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.iv_digest).setVisibility(View.GONE);
		// topics created within the last 12 hours are marked as new
		if((System.currentTimeMillis() - item.getCreateTime()) < 12 * 3600 * 1000)
			findViewById(R.id.iv_new).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.iv_new).setVisibility(View.GONE);
	}

}
