/*
 * Stand-in for the Tencent Open SDK's Tencent class (QQ sign-in and share, an outside service with
 * its QQ app that can't be had here). login() signs this device's QQ user in at once, without the QQ
 * app: it answers through the app's IUiListener on the main thread with the fields the SDK returns
 * (ret, openid, access_token, expires_in), the openid fixed for the app id and device, the access
 * token new for each login. shareToQQ()/shareToQzone() hand the share (title, summary, targetUrl,
 * imageUrl) to the QQ app's share screen as an ACTION_SEND intent and answer the listener:
 * onComplete ({"ret":0}) once the QQ app took it, onError when the share has no title or link, or
 * when no QQ app is there to take it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Returns 0: the sign-in was started; its result reaches the listener. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openId = UUID.nameUUIDFromBytes((appId + ":" + device).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase();
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            response.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, "to_qq", listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, "to_qzone", listener);
    }

    private void share(Activity activity, Bundle params, String target, final IUiListener listener) {
        String title = params.getString("title");
        String url = params.getString("targetUrl");
        if (title == null || title.length() == 0 || url == null || url.length() == 0) {
            answer(listener, null, new UiError(-6, "传入参数有误!", null));
            return;
        }
        StringBuilder text = new StringBuilder(title);
        if (params.getString("summary") != null) {
            text.append('\n').append(params.getString("summary"));
        }
        text.append('\n').append(url);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(QQ_PACKAGE)
                .putExtras(params).putExtra("share_target", target).putExtra("appid", appId)
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            answer(listener, null, new UiError(-1, "没有安装QQ", null));
            return;
        }
        try {
            answer(listener, new JSONObject().put("ret", 0), null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(final IUiListener listener, final JSONObject response, final UiError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else {
                    listener.onComplete(response);
                }
            }
        });
    }
}
