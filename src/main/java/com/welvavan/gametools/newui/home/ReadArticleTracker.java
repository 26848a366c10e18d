/*
 * Remembers which articles have been read by storing the hash code of each article string in
 * private shared preferences. getInstance creates one tracker and loads earlier codes into
 * savedCodes. markRead adds new codes to newCodes and writes each one through saveReadIndex, and
 * isRead checks both sets.
 */
package com.welvavan.gametools.newui.home;

import android.content.Context;
import android.content.SharedPreferences;

import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.ui.HTApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * 文章已读历史记录
 */
public class ReadArticleTracker {
    private static ReadArticleTracker instance = null;

    private Set<Integer> savedCodes = new HashSet<Integer>();
    private Set<Integer> newCodes = new HashSet<Integer>();

    private SharedPreferences prefs = null;
    /**
     * Field initialisers run before the constructor body, so context is already set when the
     * constructor opens the preferences.
     */
    private Context context = HTApplication.getAppContext();

    public ReadArticleTracker() {
        prefs = context.getSharedPreferences("readart", android.content.Context.MODE_PRIVATE);
    }

    public static ReadArticleTracker getInstance() {
        if (instance == null) {
            instance = new ReadArticleTracker();
            instance.loadReadIndex();
        }
        return instance;
    }

    public void markRead(String str) {
        if (str != null) {
            int value = str.hashCode();
            // A code already loaded or already marked is not written again, so repeated reads of
            // one article use one slot.
            if (!savedCodes.contains(value) && newCodes.add(value)) {
                saveReadIndex(value);
            }
        }
    }

    /**
     * Stores one code in the layout loadReadIndex reads: mineart_count counts every code written,
     * and code number n goes to mineart_idx_(n % 3000), so the latest 3000 are kept.
     */
    void saveReadIndex(int value) {
        int count = prefs.getInt("mineart_count", 0);
        prefs.edit().putInt("mineart_idx_" + (count % 3000), value)
                .putInt("mineart_count", count + 1).commit();
    }

    public void loadReadIndex() {
        final String mine_history = "mineart_count";
        final String count_index = "mineart_idx_";

        int count = prefs.getInt(mine_history, 0);
        // At most 3000 slots exist; for example count 3005 reads idx_0 to idx_2999, while count 12
        // reads idx_0 to idx_11.
        if (count > 3000) {
            count = 3000;
        }

        for (int i = 0; i < count; i++) {
            String key = count_index + i;
            int value = prefs.getInt(key, 0);
            // 0 is what getInt returns for a missing key, so a stored 0 is treated as no entry.
            if (value != 0) {
                AppLog.debug(this, "idx(%d) code(%d)", i, value);
                savedCodes.add(value);
            }
        }
    }

    public boolean isRead(String str) {
        if (str != null) {
            int value = str.hashCode();
            return savedCodes.contains(value) || newCodes.contains(value);
        } else {
            return false;
        }
    }

}
