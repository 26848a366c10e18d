/*
 * Turns each pull-to-refresh on the profile into a call to reloadProfile on the ProfilexActivity
 * it holds.
 */
package com.welvavan.gametools.ui.Profile;

import com.welvavan.widget.pulltorefresh.OnRefreshListener;

final class ProfilexRefreshListener implements OnRefreshListener {

	ProfilexRefreshListener(ProfilexActivity profilexactivity) {
		activity = profilexactivity;
	}

	@Override
	public void onRefresh() {
		activity.reloadProfile();
	}

	private final ProfilexActivity activity;
}
