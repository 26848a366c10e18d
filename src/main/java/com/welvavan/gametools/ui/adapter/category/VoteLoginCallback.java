package com.welvavan.gametools.ui.adapter.category;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.MessageDialogCallback;

/**
 * The login prompt of a guest's vote tap: confirm opens the login screen.
 */
class VoteLoginCallback implements MessageDialogCallback {

	final TopicVoteAdapter owner;

	VoteLoginCallback(TopicVoteAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirmClicked() {
		ToastUtil.openLogin(owner.activity);
	}

	@Override
	public void onTipClicked() {
	}

	@Override
	public void onCancelClicked() {
	}

	@Override
	public void onOtherClicked() {
	}
}
