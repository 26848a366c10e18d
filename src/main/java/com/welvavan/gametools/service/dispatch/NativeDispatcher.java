package com.welvavan.gametools.service.dispatch;

import android.content.Context;

/**
 * The link between the floating tools and the memory daemon. init keeps the application context
 * that the link is opened with.
 */
public class NativeDispatcher {

    private static Context context = null;

    public static void init(Context ctx) {
        context = ctx;
    }
}
