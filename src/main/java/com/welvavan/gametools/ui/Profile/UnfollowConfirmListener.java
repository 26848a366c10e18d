/*
 * Confirms an unfollow: it dismisses the dialog, sets the follow label, disables the button and
 * sends the follow request.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.view.View;

import com.noroot.gametools.R;

final class UnfollowConfirmListener implements View.OnClickListener {

	UnfollowConfirmListener(ProfilexActivity profilexactivity, AlertDialog alertdialog) {
		activity = profilexactivity;
		dialog = alertdialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		activity.followText.setText(R.string.follow);
		activity.followLayout.setClickable(false);
		// The flag is sent as it stands; FollowClickListener flips it to false before it calls
		// showUnfollowDialog.
		activity.followRequest.setFollow(activity.following);
		activity.followRequest.execute();
	}

	private final ProfilexActivity activity;
	private final AlertDialog dialog;
}
