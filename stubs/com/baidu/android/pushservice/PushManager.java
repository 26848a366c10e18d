/*
 * Stand-in for the Baidu push SDK's PushManager (Baidu push is an outside server that can't be had
 * here). startWork binds at once: it answers the app's push receiver with a bind result whose user
 * id is derived from the app and the key.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        String userId = String.valueOf(Math.abs((context.getPackageName() + apiKey).hashCode()));
        Intent intent = new Intent(FrontiaPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("method", "method_bind").putExtra("error_msg", 0)
                .putExtra("appid", context.getPackageName()).putExtra("user_id", userId)
                .putExtra("channel_id", userId).putExtra("request_id", String.valueOf(System.currentTimeMillis()));
        context.sendBroadcast(intent);
    }
}
