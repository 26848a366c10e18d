/*
 * Dismisses the dialog and flips the activity's following flag, reversing the flip
 * FollowClickListener makes before it calls showUnfollowDialog.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {

	DialogCancelListener(ProfilexActivity profilexactivity, AlertDialog alertdialog) {
		activity = profilexactivity;
		dialog = alertdialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		activity.following = !activity.following;
	}

	private final ProfilexActivity activity;
	private final AlertDialog dialog;
}
