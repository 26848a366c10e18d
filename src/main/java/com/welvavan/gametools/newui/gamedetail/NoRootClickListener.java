/*
 * Opens NoRootGamesActivity from GameStrategyActivity through ToastUtil.startActivity when the
 * view is clicked.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;

import com.welvavan.gametools.newui.noroot.NoRootGamesActivity;
import com.welvavan.gametools.widget.ToastUtil;

class NoRootClickListener implements android.view.View.OnClickListener {

	final GameStrategyActivity activity;

	NoRootClickListener(GameStrategyActivity instance) {
		activity = instance;
	}

	@Override
	public void onClick(View v) {
		ToastUtil.startActivity(activity, NoRootGamesActivity.class);
	}

}
