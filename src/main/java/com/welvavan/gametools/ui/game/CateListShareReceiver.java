/*
 * Records in the default shared preferences that a game was shared, when a broadcast carrying its
 * app id arrives.
 */
package com.welvavan.gametools.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class CateListShareReceiver extends BroadcastReceiver {
    final CateListActivity activity;

    CateListShareReceiver(CateListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long appid = intent.getLongExtra("appid", 0);
        // A missing extra reads as 0 and is ignored. Otherwise the key is "share" plus the id, so
        // id 42 gives "share42", and it is set to 1.
        if (appid != 0) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String key = "share" + String.valueOf(appid);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, 1);
            // commit writes synchronously on the receiver's thread.
            editor.commit();
        }
    }
}
