/*
 * Stand-in for the Tencent Open SDK's Tencent class (QQ sign-in, an outside service with its QQ app
 * that can't be had here). login() signs this device's QQ user in at once, without the QQ app: it
 * answers through the app's IUiListener on the main thread with the fields the SDK returns (ret,
 * openid, access_token, expires_in), the openid fixed for the app id and device, the access token
 * new for each login.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Tencent {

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
}
