/*
 * Click listener that closes its AlertDialog without starting a move, leaving the
 * MoveTopicActivity open.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.AlertDialog;
import android.view.View;

class MoveDialogDismissListener implements android.view.View.OnClickListener  {

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	private final AlertDialog dialog;
	final MoveTopicActivity activity;

	MoveDialogDismissListener(
			MoveTopicActivity movetopicactivity, AlertDialog alertdialog) {
		activity = movetopicactivity;
		dialog = alertdialog;
	}
}
