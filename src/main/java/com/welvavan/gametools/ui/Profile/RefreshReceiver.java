/*
 * Reloads the profile in ProfilexActivity for every intent it receives; the intent's action and
 * extras are not checked.
 */
package com.welvavan.gametools.ui.Profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshReceiver extends BroadcastReceiver {

	RefreshReceiver(ProfilexActivity profilexactivity) {
		activity = profilexactivity;
	}

	public void onReceive(Context context, Intent intent) {
		activity.reloadProfile();
	}

	private final ProfilexActivity activity;
}
