/*
 * Click listener that closes its dialog and then finishes the CategoryDarenActivity, so one press
 * leaves both the dialog and the screen.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.AlertDialog;
import android.view.View;

class DialogFinishListener implements android.view.View.OnClickListener {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}

	private final AlertDialog dialog;
	final CategoryDarenActivity activity;

	DialogFinishListener(
			CategoryDarenActivity categorydarenactivity, AlertDialog alertdialog) {
		activity = categorydarenactivity;
		dialog = alertdialog;
	}
}
