package com.welvavan.widget.banner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the gallery's scrolling when the screen goes off and resumes it when the user unlocks;
 * registered by AdGallery while it is attached to a window.
 */
class ScreenStateReceiver extends BroadcastReceiver {
	final AdGallery gallery;

	ScreenStateReceiver(AdGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			gallery.userPresent = false;
			gallery.updateRunning(false);
		} else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			gallery.userPresent = true;
			gallery.updateRunning(false);
		}
	}
}
