/*
 * Casts a vote for one category, or asks the user to log in first when the session has no valid
 * user. A vote updates the count and label views found within the clicked view and submits the
 * request. It then records the vote on the model and refreshes the adapter. A category already
 * voted for only shows a toast.
 */
package com.welvavan.gametools.ui.adapter.category;

import android.view.View;
import android.widget.TextView;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.MessageDialog;
import com.noroot.gametools.R;

class VoteClickListener implements View.OnClickListener {

	final TopicVoteAdapter owner;

	private TopicCategory category = null;

	public VoteClickListener(TopicVoteAdapter owner, TopicCategory category) {

		this.owner = owner;

		this.category = category;

	}

	@Override
	public void onClick(View v) {

		if (!Session.getInstance().isUserValid()) {
			// The return after the prompt means no request is sent without a valid user;
			// owner.voteListener handles the dialog's buttons.
			MessageDialog dialog = new MessageDialog(owner.activity, owner.voteListener);
			dialog.setButtonTexts("取消", null, "登陆");
			dialog.setTitleAndMessage(null, "登录后才能进行该操作。点击确认进行登录。");
			return;
		}

		owner.voteApi.setCategory(category.getCategoryID());
		if (category.getIsVoted() == 0) {

			// The count shown is the stored count plus one, so 41 shows 42. The model gets the
			// same value after submit, so a later rebind shows it too.
			long voteCount = category.getVoteCount();

			TextView voteCountView = (TextView) v.findViewById(R.id.vote_count);
			voteCountView.setText(String.valueOf(voteCount + 1));

			TextView tv_vote = (TextView) v.findViewById(R.id.tx_vote);
			tv_vote.setText(R.string.voted_btn);
			tv_vote.setTextColor(v.getResources().getColor(R.color.blue));

			owner.voteApi.setCategory(category.getCategoryID());
			owner.voteApi.submit();

			category.setIsVoted(1);
			category.setVoteCount(category.getVoteCount() + 1);

			owner.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(owner.getContext(), "已经投过啦~");
		}
	}
}
