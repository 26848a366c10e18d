/*
 * Renders comment rows. Each row shows the author's avatar, the nickname cut to 12, an honor
 * badge, the creation time, the comment text and, when the comment has one, a quoted reply.
 * ArrayAdapter inflates listitem_crack_comment, and then every field is rebound, so a recycled row
 * is fully overwritten. The adapter's activity, postId and gameId are read by the reply and author
 * click listeners attached to each row.
 */
package com.welvavan.gametools.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welvavan.utils.StringUtils;
import com.welvavan.utils.TimeUtils;
import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.gametools.api.data.crack.CommentItem;
import com.welvavan.gametools.utils.DrawableUtil;
import com.welvavan.widget.EmojiTextView;
import com.welvavan.widget.NetImageView;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class CommentAdapter extends ArrayAdapter<Object>
{
	Activity activity;
	long  postId;
	String gameId;
	
	public CommentAdapter(Activity activity, ArrayList<Object> objects, long postId,String gameId)
	{
		// ArrayAdapter inflates this layout and writes each item's toString into R.id.nick;
		// getView overwrites that text afterwards.
		super(activity, R.layout.listitem_crack_comment, R.id.nick, objects);
		this.activity = activity;
		this.postId = postId;
        this.gameId = gameId;
	}
	
	private void bindHonor(View convertView,UserBaseInfo userInfo){
        TextView mTv_honor = (TextView) convertView.findViewById(R.id.tv_honor);
        int honorId = userInfo.getIdentityColor();
        // An identity color of 0 means no badge. GONE is set explicitly so a recycled row does not
        // keep an earlier user's badge.
        if(honorId!=0){
        	mTv_honor.setBackgroundDrawable(DrawableUtil.getHonorBackground(honorId));
        	mTv_honor.setText(userInfo.getIdentityTitle());
        	mTv_honor.setVisibility(View.VISIBLE);
        }else{
        	mTv_honor.setVisibility(View.GONE);
        }
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		final CommentItem item = (CommentItem) getItem(position);
        // A new listener is attached on every bind, so it holds this row's current comment.
        view.findViewById(R.id.rly_comment).setOnClickListener(new CommentReplyClickListener(this,item));
		
		NetImageView mAvatar = (NetImageView) view.findViewById(R.id.avatar);
		mAvatar.setDefaultRes(R.drawable.discover_pic);
		mAvatar.loadImage80(item.getUser().getAvatar());
		
		EmojiTextView mTvNick = (EmojiTextView) view.findViewById(R.id.nick);
		mTvNick.setText(StringUtils.truncate(item.getUser().nick, 12));
		mTvNick.setOnClickListener(new AuthorClickListener(this,item));
		
		bindHonor(view, item.getUser());
		
		TextView publishTime = (TextView) view.findViewById(R.id.publish_time);
		publishTime.setText(TimeUtils.formatTime(item.getCreateTime()));
		
		TextView tvDetail = (TextView) view.findViewById(R.id.detail);
		tvDetail.setText(item.getText());
		
		EmojiTextView tvReplyDetail = (EmojiTextView) view.findViewById(R.id.retcontent);
		
		if(item.getReply()!=null){
			
			String detail = item.getReply().getContent();
			// State 2 replaces the reply body with a fixed deleted-comment notice.
			if (item.getReply().getState() == 2)
            	detail = "此评论已经删除";
			
    		// The reply nick is cut to 10 before joining, and then the whole two-line text is cut
    		// to 50.
    		tvReplyDetail.setText(StringUtils.truncate("回复 "+ StringUtils.truncate(item.getReply().getNick(), 10) + "\n" + detail,50));	
			tvReplyDetail.setVisibility(View.VISIBLE);
		}else{
			// Hidden explicitly because the recycled row may have shown a reply.
			tvReplyDetail.setVisibility(View.GONE);
		}
		
		return view;
	}
}
