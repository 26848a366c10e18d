/*
 * Stand-in for Baidu Mobstat's StatService (an outside statistics service that can't be had here).
 * It accepts the events the app reports and records nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onEvent(Context context, String eventId, String label) {
    }
}
