/*
 * Dismisses the AlertDialog it was built with when the clicked view is tapped, and takes no other
 * action.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {

	final GameStrategyActivity activity;

	private final AlertDialog dialog;

	DismissClickListener(GameStrategyActivity instance, AlertDialog d) {
		activity = instance;
		dialog = d;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
