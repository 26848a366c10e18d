package com.welvavan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.welvavan.gametools.ui.HTApplication;

import java.util.UUID;

/**
 * What the app knows about the device it runs on, set up once at start. The device code sent with
 * every backend request (DeviceInfo) is read here.
 */
public class AppEnvironment {

    /** An id some old devices all report, so it identifies none of them. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private static Context context;
    private static String deviceCode;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        deviceCode = loadDeviceCode(context);
    }

    static synchronized String getDeviceCode() {
        if (deviceCode == null && HTApplication.getAppContext() != null) {
            init(HTApplication.getAppContext());
        }
        return deviceCode == null ? "" : deviceCode;
    }

    /**
     * The device's ANDROID_ID; without a usable one, a random id made once and kept in the app's
     * preferences.
     */
    private static String loadDeviceCode(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && id.length() != 0 && !SHARED_ANDROID_ID.equals(id)) {
            return id;
        }
        SharedPreferences prefs = ctx.getSharedPreferences("app_environment", Context.MODE_PRIVATE);
        id = prefs.getString("device_code", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_code", id).apply();
        }
        return id;
    }
}
