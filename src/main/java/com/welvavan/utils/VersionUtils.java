/*
 * Reads this app's own PackageInfo for its version name and code, falling back to "" and 0 when
 * the lookup fails. It also reports whether the running Android version still allows the
 * DownloadManager local filename column.
 */
package com.welvavan.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * This app's version, and what the running Android version offers.
 */
public class VersionUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // A NameNotFoundException becomes null, which both getters turn into their defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Here 0 means the lookup failed.
        return info == null ? 0 : info.versionCode;
    }

    /** DownloadManager's COLUMN_LOCAL_FILENAME may be read only before Android 7.0. */
    public static boolean supportsLocalFilename() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }
}
