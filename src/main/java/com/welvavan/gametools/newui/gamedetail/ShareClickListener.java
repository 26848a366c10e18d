/*
 * Dismisses its dialog, then passes the stored URL to ToastUtil.share with the activity as
 * context.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

class ShareClickListener implements android.view.View.OnClickListener {

	final GameStrategyActivity activity;

	private final String url;

	private final AlertDialog dialog;

	ShareClickListener(GameStrategyActivity instance, AlertDialog d, String url) {
		activity = instance;
		dialog = d;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ToastUtil.share(activity, url);
	}

}
