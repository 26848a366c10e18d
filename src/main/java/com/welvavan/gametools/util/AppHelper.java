package com.welvavan.gametools.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.gametools.newui.noroot.GameInfoManager;

/**
 * Repair of the no-root patch state.
 */
public class AppHelper {

    /**
     * Forgets every game GameInfoManager has recorded: the per-package records and the index of
     * packages. Once GameInfoManager is released, its next init detects the installed games again
     * and writes fresh records.
     */
    public static void cleanup(Activity activity) {
        SharedPreferences index = activity.getSharedPreferences(GameInfoManager.class.getName(), Context.MODE_PRIVATE);
        for (String packageName : index.getAll().keySet()) {
            activity.getSharedPreferences(packageName, Context.MODE_PRIVATE).edit().clear().commit();
        }
        index.edit().clear().commit();
    }
}
