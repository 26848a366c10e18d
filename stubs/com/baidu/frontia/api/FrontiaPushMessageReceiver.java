/*
 * Stand-in for the Baidu Frontia SDK's push message receiver (Baidu push is an outside server that
 * can't be had here). The app's receiver extends it; it turns the push broadcasts that the
 * stand-in PushManager sends into the callbacks below.
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.baidu.android.pushservice.action.RECEIVE";

    /**
     * In this stub onReceive never calls onSetTags, onDelTags or onListTags, unlike the Baidu
     * SDK's receiver, which reports tag-request results through them.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String method = intent.getStringExtra("method");
        int error = intent.getIntExtra("error_msg", 0);
        if ("method_bind".equals(method)) {
            onBind(context, error, intent.getStringExtra("appid"), intent.getStringExtra("user_id"),
                    intent.getStringExtra("channel_id"), intent.getStringExtra("request_id"));
        } else if ("method_unbind".equals(method)) {
            onUnbind(context, error, intent.getStringExtra("request_id"));
        } else if ("message".equals(method)) {
            onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
        } else if ("notification_clicked".equals(method)) {
            onNotificationClicked(context, intent.getStringExtra("title"),
                    intent.getStringExtra("description"), intent.getStringExtra("custom_content"));
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
            String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags,
            List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description,
            String customContentString);
}
