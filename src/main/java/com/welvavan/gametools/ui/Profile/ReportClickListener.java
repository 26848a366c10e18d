package com.welvavan.gametools.ui.Profile;

import android.view.View;

/**
 * The footer's report button: sends the report request (type 3) for the profile's user.
 */
final class ReportClickListener implements View.OnClickListener {

	ReportClickListener(ProfilexActivity profilexactivity) {
		activity = profilexactivity;
	}

	public void onClick(View v) {
		activity.reportRequest.execute();
	}

	private final ProfilexActivity activity;
}
