/*
 * One row of a topic list, shown in one of two layouts from listitem_topic_other. The picture
 * layout is used when the first image URL is non-null; otherwise the text layout is used. setTopic
 * picks the layout, fills its nick, time, hit and comment counts, title and body, tags the row
 * with the post id and attaches a click listener. The picture layout also picks between two body
 * views by measuring the title against titleMaxWidth, which is fixed once in the constructor.
 */
package com.welvavan.gametools.newui.bbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvavan.utils.DisplayUtil;
import com.welvavan.utils.StringUtils;
import com.welvavan.utils.TimeUtils;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.widget.TopicAdapterFactory;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

public class TopicListItemView extends LinearLayout {

	private int titleMaxWidth = 0;

	/**
	 * Read by TopicAdapterFactory.buildTitle calls and by TopicItemClickListener to open the
	 * topic.
	 */
	Context context;
	public TopicListItemView(Context context) {
		super(context);
		
		this.context = context;
		// Width left to the title beside the picture, as in TopicListAdapter's picture rows.
		titleMaxWidth = DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 114);
		LayoutInflater.from(context).inflate(R.layout.listitem_topic_other, this);
		
	}

	/**
	 * Shows topic_w and hides topic_pic. The _w ids belong to this text layout, so each layout is
	 * filled through its own ids.
	 */
	private void setOtherType(TopicItem topic) {

		findViewById(R.id.topic_w).setVisibility(View.VISIBLE);
		findViewById(R.id.topic_pic).setVisibility(View.GONE);

		// getLine() equal to 1 shows the divider and any other value hides it. It is set on every
		// call so nothing from an earlier setTopic remains.
		if(topic.getLine() == 1)
			findViewById(R.id.topicListLine).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.topicListLine).setVisibility(View.GONE);
		// The tag is the post id, not the TopicItem.
		setTag(topic.getPostID());

		EmojiTextView nickView = ((EmojiTextView) findViewById(R.id.nick_w));
		nickView.setText(StringUtils.truncate(topic.getUserInfo().nick,
				4));
		
		TextView publishTimeView = ((TextView) findViewById(R.id.publish_time_w));
		publishTimeView.setText(TimeUtils.formatTime(topic.getActiveTime()));

		TextView hitNumView = ((TextView) findViewById(R.id.hit_num_w));
		hitNumView.setText(Long.toString(topic.getHit()));

		TextView commentNumView = ((TextView) findViewById(R.id.comment_num_w));
		commentNumView.setText(Long.toString(topic.getCommentCount()));

		EmojiTextView titleView = ((EmojiTextView) findViewById(R.id.title_w));
		titleView.setText(TopicAdapterFactory.buildTitle(context, topic));
		EmojiTextView contentView = ((EmojiTextView) findViewById(R.id.tv_content_w));
		contentView.setText(topic.getDetail());
		
	}

	private void setPicType(TopicItem topic) {
		
		findViewById(R.id.topic_pic).setVisibility(View.VISIBLE);
		findViewById(R.id.topic_w).setVisibility(View.GONE);

		if(topic.getLine() == 1)
			findViewById(R.id.topicListLine).setVisibility(View.VISIBLE);
		else
			findViewById(R.id.topicListLine).setVisibility(View.GONE);
		setTag(topic.getPostID());

		NetImageView iconView = ((NetImageView) findViewById(R.id.iv_pic));
		iconView.setDefaultRes(R.drawable.discover_pic);
		iconView.loadImage160(topic.getImages().get(0));
		
		final TextView piciconView = ((TextView) findViewById(R.id.tv_pic));
		int picCount = topic.getImages().size();
		// The count badge appears only with two or more images; for example, 3 images show "3图".
		if (picCount > 1) {
			piciconView.setVisibility(View.VISIBLE);
			piciconView.setText(String.valueOf(picCount) + "图");
		} else {
			piciconView.setVisibility(View.GONE);
		}
		

		EmojiTextView nickView = ((EmojiTextView) findViewById(R.id.nick));
		nickView.setText(StringUtils.truncate(topic.getUserInfo().nick,
				4));
		
		TextView publishTimeView = ((TextView) findViewById(R.id.publish_time));
		publishTimeView.setText(TimeUtils.formatTime(topic.getActiveTime()));

		TextView hitNumView = ((TextView) findViewById(R.id.hit_num));
		hitNumView.setText(Long.toString(topic.getHit()));

		TextView commentNumView = ((TextView) findViewById(R.id.comment_num));
		commentNumView.setText(Long.toString(topic.getCommentCount()));
		
		EmojiTextView titleView = ((EmojiTextView) findViewById(R.id.title));
		titleView.setText(TopicAdapterFactory.buildTitle(context, topic));
		EmojiTextView contentView = ((EmojiTextView) findViewById(R.id.tv_content));
		contentView.setText(topic.getDetail());

		// Both body views get the same detail text; the check below makes only one of them
		// visible.
		EmojiTextView contentView2 = ((EmojiTextView) findViewById(R.id.tv_content2));
		contentView2.setText(topic.getDetail());

		// 比较title width & view width
		int pxForMaxTitle = (int) titleView.getPaint()
				.measureText(titleView.getText().toString());
		// A title wider than its one line shows the short contentView, otherwise the two-line
		// contentView2.
		if (pxForMaxTitle > titleMaxWidth) {
			// For example, with titleMaxWidth at 738 px, a title measured at 800 px shows
			// contentView.
			contentView.setVisibility(View.VISIBLE);
			contentView2.setVisibility(View.GONE);

		} else {
			contentView.setVisibility(View.GONE);
			contentView2.setVisibility(View.VISIBLE);
		}
	}

	public void setTopic(TopicItem topic) {
		// If the first URL is null, the text layout is used even when later URLs exist; a null
		// image list throws.
		if (topic.getImages().size() > 0 && topic.getImages().get(0) != null) {
			setPicType(topic);
		} else {
			setOtherType(topic);
		}

		// Each call attaches a new listener that holds the current topic and replaces the previous
		// one.
		this.findViewById(R.id.ly_topic_other).setOnClickListener(
				new TopicItemClickListener(this, topic));
	}
}
