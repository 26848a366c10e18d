/*
 * Receiver registered by ResourceFineFragment. When an intent carries a non-zero long "appid"
 * extra, it stores 1 under the key "share" plus that id in the default SharedPreferences.
 */
package com.welvavan.gametools.newui.resource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

 class HomeReceiver extends BroadcastReceiver{
    final ResourceFineFragment fragment;
    HomeReceiver( ResourceFineFragment fineFragment){ fragment = fineFragment; }
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra yields the default 0, which is ignored. For example, appid 42 writes
		// share42 = 1.
		long appId = intent.getLongExtra("appid", 0);
		if( appId != 0 ){
		    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		    String key = "share" + String.valueOf( appId );
		    SharedPreferences.Editor dit = sp.edit();
		    dit.putInt(key, 1);
		    dit.commit();
		}
	}
	
}
