/*
 * Marks a game as shared in the default shared preferences when a broadcast names the game the
 * detail activity is showing.
 */
package com.welvavan.gametools.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class GameDetailShareReceiver extends BroadcastReceiver {
	final GameDetailActivity activity;

	GameDetailShareReceiver(GameDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		long appid = intent.getLongExtra("appid", 0);
		// Nothing is stored until both the detail fragment and the detail item exist.
		if (activity.detailFragment == null || activity.detailItem == null) return;
		// A missing id reads as 0 and is skipped. A match writes the key "share" plus the id, with
		// value 1.
		if (appid != 0 && appid == activity.detailItem.getAppID()) {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			String key = "share" + appid;
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt(key, 1);
			editor.commit();
		}
	}
}
