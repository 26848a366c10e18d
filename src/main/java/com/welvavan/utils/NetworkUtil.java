/*
 * Answers connectivity questions from the active network that ConnectivityManager reports. Each
 * check goes through getActiveNetwork and is false when there is no manager, no active network, or
 * no connection.
 */
package com.welvavan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    @SuppressWarnings("deprecation")
    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // An active Wi-Fi network that is still connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
