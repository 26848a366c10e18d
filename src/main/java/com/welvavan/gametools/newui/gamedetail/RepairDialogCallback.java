/*
 * When the repair dialog is confirmed, it runs AppHelper.cleanup, marks the package root path
 * done, releases GameInfoManager and shows a short toast. The tip, cancel and other buttons do
 * nothing.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.widget.Toast;

import com.welvavan.gametools.newui.noroot.GameInfoManager;
import com.welvavan.gametools.util.AppHelper;
import com.welvavan.utils.PackageUtil;
import com.welvavan.widget.dialog.MessageDialogCallback;

class RepairDialogCallback implements MessageDialogCallback {

	final GameStrategyActivity activity;

	RepairDialogCallback(GameStrategyActivity instance) {
		activity = instance;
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

	@Override
	public void onConfirmClicked() {
		AppHelper.cleanup(activity);
		PackageUtil.markDone(PackageUtil.getRootPath());
		GameInfoManager.release();
		Toast.makeText(activity, "修复完成", Toast.LENGTH_SHORT).show();
	}

}
