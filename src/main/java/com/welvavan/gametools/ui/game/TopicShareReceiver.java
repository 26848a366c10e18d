/*
 * Records that an app was shared from a topic: a broadcast with a non-zero "appid" extra stores 1
 * under "share" plus that id in the default shared preferences, the same key form
 * ShareRecordReceiver writes; a missing extra reads as 0 and nothing is written.
 */
package com.welvavan.gametools.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class TopicShareReceiver extends BroadcastReceiver
{
    final GameTopicDetailActivity activity;

    TopicShareReceiver(GameTopicDetailActivity host)
    {
        this.activity = host;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        long appId = intent.getLongExtra("appid", 0);

        if (appId != 0)
        {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            String shareKey = "share" + String.valueOf(appId);
            SharedPreferences.Editor spEditor = sp.edit();
            spEditor.putInt(shareKey, 1);
            // commit writes synchronously; sharing the same app again only rewrites 1.
            spEditor.commit();
        }
    }
}
