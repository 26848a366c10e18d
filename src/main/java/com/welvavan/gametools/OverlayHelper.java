package com.welvavan.gametools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

/**
 * State of the floating overlay kept across starts: small named values, whether the home-screen
 * shortcut was made, and how often the floating entry was tapped.
 */
public class OverlayHelper {

	private static Context context = null;
	private static SharedPreferences prefs = null;

	public static void init(Context ctx) {
		context = ctx;
		prefs = ctx.getSharedPreferences("overlay", Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return prefs.getString(key, null);
	}

	public static void putString(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	/** True once the shortcut was made; the first call answers false and marks it made. */
	public static boolean hasShortcut() {
		boolean made = prefs.getBoolean("shortcut", false);
		if (!made) {
			prefs.edit().putBoolean("shortcut", true).apply();
		}
		return made;
	}

	public static void onEntryClicked() {
		prefs.edit().putInt("entry_clicks", prefs.getInt("entry_clicks", 0) + 1).apply();
	}

	/** Whether the app may draw over other apps. */
	public static boolean isAvailable() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
	}
}
