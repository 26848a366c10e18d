package com.welvavan.gametools.service;

import android.content.Context;
import android.content.Intent;

/**
 * Starts and ends the service that hosts the floating tools (HlxService). Starting links the root
 * daemon; the outcome comes back as the root broadcast (BroadcastHelper.sendRoot).
 */
public class HlxServiceManager {

	public HlxServiceManager() {
	}

	public void start(Context context) {
		Context app = context.getApplicationContext();
		app.startService(new Intent(app, HlxService.class));
	}

	/** Leaves the floating tools: the service closes its windows and the daemon link. */
	public static void exit(Context context) {
		Context app = context.getApplicationContext();
		app.stopService(new Intent(app, HlxService.class));
	}
}
