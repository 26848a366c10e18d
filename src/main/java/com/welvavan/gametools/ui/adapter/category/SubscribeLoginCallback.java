package com.welvavan.gametools.ui.adapter.category;

import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.widget.dialog.MessageDialogCallback;

/**
 * The login prompt of a guest's subscribe tap: confirm opens the login screen.
 */
class SubscribeLoginCallback implements MessageDialogCallback {

	final SubscribeClassAdapter owner;

	SubscribeLoginCallback(SubscribeClassAdapter owner) {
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
