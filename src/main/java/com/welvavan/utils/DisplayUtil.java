/*
 * Converts density-independent and scaled sizes to pixels using the context's display metrics,
 * reports the screen size in pixels, and hides the soft keyboard for a field.
 */
package com.welvavan.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DisplayUtil {

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel for non-negative sizes. For
        // example, 10 dp at density 1.5 gives 15, and 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Pixels for a size in scaled points, which follow the user's font size. */
    public static int sp(Context context, int sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
