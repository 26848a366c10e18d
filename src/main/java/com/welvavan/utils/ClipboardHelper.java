/*
 * Copies text to the system clipboard through the application context, so no activity is needed.
 */
package com.welvavan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.welvavan.gametools.ui.HTApplication;

public class ClipboardHelper {

    /** Puts text on the system clipboard. */
    public static void copy(String text) {
        ClipboardManager clipboard = (ClipboardManager) HTApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The new clip replaces the current primary clip.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
