/*
 * Finishes the ProfilexActivity whenever the attached view is clicked, with no confirmation step.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;

final class ProfilexCloseListener implements View.OnClickListener {

	ProfilexCloseListener(ProfilexActivity profilexactivity) {
		activity = profilexactivity;
	}

	public void onClick(View v) {
		activity.finish();
	}

	private final ProfilexActivity activity;
}
