/*
 * Closes the ProfileScoreActivity by calling finish on any click of the view it is attached to.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;

final class ProfileScoreCloseListener implements View.OnClickListener {

	private final ProfileScoreActivity activity;

	ProfileScoreCloseListener(ProfileScoreActivity profilescoreactivity) {
		activity = profilescoreactivity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
