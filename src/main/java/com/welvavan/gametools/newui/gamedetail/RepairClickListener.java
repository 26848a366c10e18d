/*
 * Opens a MessageDialog with a fixed title, message and cancel and confirm button texts.
 * Confirming runs RepairDialogCallback.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;

import com.welvavan.widget.dialog.MessageDialog;

class RepairClickListener implements android.view.View.OnClickListener {

	final GameStrategyActivity activity;

	RepairClickListener(GameStrategyActivity instance) {
		activity = instance;
	}

	@Override
	public void onClick(View v) {
		MessageDialog dialog = new MessageDialog(activity, new RepairDialogCallback(activity));
		dialog.setTitleAndMessage("提示", "如果您在修改过程中遇到问题，请先确保您手机上安装的海岛奇兵是各个市场的官方版本再进行修复！");
		dialog.setButtonTexts("取消", null, "确定");
		dialog.onReady();
	}

}
