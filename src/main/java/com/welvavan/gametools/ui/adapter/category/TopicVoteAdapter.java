/*
 * Reuses the subscribe row binding and turns it into a vote row. It shows the vote label and
 * count, hides the subscribe image, removes the class-area click and sends the subscribe-area
 * click to a VoteClickListener. The label text and color depend on whether getIsVoted is 1.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.request.forum.category.VoteRequest;
import com.welvavan.widget.dialog.MessageDialogCallback;
import com.noroot.gametools.R;

import java.util.ArrayList;

public class TopicVoteAdapter extends SubscribeClassAdapter {

	VoteRequest voteApi = new VoteRequest();

	/**
	 * This field is separate from the inherited activity field; the constructor gives both the
	 * same activity.
	 */
	Activity activity;

	public TopicVoteAdapter(Activity activity, ArrayList<Object> items) {

		super(activity, items);

		this.activity = activity;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The parent binds the title, description, icon and both click areas first. The lines
		// below then override the subscribe-only parts, so this call must come before them.
		convertView = super.getView(position, convertView, parent);

		TopicCategory item = (TopicCategory) getItem(position);

		TextView tv_vote = (TextView) convertView.findViewById(R.id.tx_vote);

		tv_vote.setVisibility(View.VISIBLE);
		if (item.getIsVoted() == 1) {
			tv_vote.setText(R.string.voted_btn);
			tv_vote.setTextColor(convertView.getResources().getColor(R.color.blue));
		} else {
			tv_vote.setText(R.string.vote_btn);
			tv_vote.setTextColor(convertView.getResources().getColor(R.color.act_person_gray));
		}

		TextView voteCount = (TextView) convertView.findViewById(R.id.vote_count);
		voteCount.setVisibility(View.VISIBLE);
		voteCount.setText(String.valueOf(item.getVoteCount()));

		ImageView img_subscribe = (ImageView) convertView.findViewById(R.id.img_subscribe);
		img_subscribe.setVisibility(View.GONE);
		((RelativeLayout) convertView.findViewById(R.id.layout_class))
				.setOnClickListener(null);
		((RelativeLayout) convertView.findViewById(R.id.rl_subscribe)).setOnClickListener(new VoteClickListener(this, item));

		return convertView;
	}

	MessageDialogCallback voteListener = new VoteLoginCallback(this);
}
