/*
 * Records a share for a game in the default shared preferences, under the key "share" plus the
 * game id, with the value 1.
 */
package com.welvavan.gametools.newui.resource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class NewFragmentShareReceiver extends BroadcastReceiver {	
	final ResourceNewFragment owner;
	NewFragmentShareReceiver(ResourceNewFragment owner) { this.owner = owner; }
	
	@Override
	public void onReceive(Context context, Intent intent) {			
		final long gameId = intent.getLongExtra("appid", 0);
		// A missing "appid" extra reads as 0, so such broadcasts write nothing.
		if(gameId == 0) return;
				
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		String keyToken = "share" + String.valueOf(gameId);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(keyToken, 1);
		// commit writes synchronously on the receiving thread.
		editor.commit();
	}	
}
