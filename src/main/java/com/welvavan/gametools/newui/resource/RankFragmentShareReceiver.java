/*
 * Marks a game as shared in the default shared preferences, storing 1 under "share" followed by
 * the game id.
 */
package com.welvavan.gametools.newui.resource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class RankFragmentShareReceiver extends BroadcastReceiver {	
	final ResourceRankFragment owner;
	RankFragmentShareReceiver(ResourceRankFragment owner) { this.owner = owner; }
	
	@Override
	public void onReceive(Context context, Intent intent) {			
		final long gameId = intent.getLongExtra("appid", 0);
		// Broadcasts without an "appid" extra default to 0 and are ignored.
		if(gameId == 0) return;
				
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String keyToken = "share" + String.valueOf(gameId);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(keyToken, 1);
		// commit blocks until the preference write finishes.
		editor.commit();
	}	
}
