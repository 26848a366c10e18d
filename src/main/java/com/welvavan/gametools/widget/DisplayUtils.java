/*
 * Converts between display units using the current display metrics.
 */
package com.welvavan.gametools.widget;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dipToPx(float dip, Context context) {
        // Adding 0.5 before the cast rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5, so
        // 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
