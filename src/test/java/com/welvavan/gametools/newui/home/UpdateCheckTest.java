/*
 * Checks the home screen's version check against update records added to the Store under
 * "updates". A record with the installed version code shows no dialog, and neither does a newer
 * one with updateType 0. A record two codes newer with updateType 1 shows its message.
 * updateMessage pumps the main looper and then scans the shown dialogs for the update title. Every
 * record added is removed in finally, so later tests see the store as it was.
 */
package com.welvavan.gametools.newui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.utils.VersionUtils;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** The text of the shown update dialog, or null; waits for the request first. */
    static String updateMessage() throws InterruptedException {
        // Twenty rounds of idle plus a 50 ms sleep give the request about a second to reply and
        // its callback to reach the main looper. The loop never stops early, so each call costs
        // the full wait.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) dialog.findViewById(R.id.tv_title);
            // Other dialogs may have been shown, so only one that is showing and whose tv_title
            // matches is taken. A dialog without a tv_title view is skipped.
            if (dialog.isShowing() && title != null && "版本更新".equals(title.getText().toString())) {
                return ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
            }
        }
        return null;
    }

    static JSONObject release(int versionCode, int updateType, String message) throws Exception {
        // Returns the JSONObject that Store.add gives back, which the caller keeps so the finally
        // block can remove exactly these records.
        return Store.add("updates", new JSONObject().put("file", "hlx_noroottool_update.txt")
                .put("versionCode", versionCode).put("newVersion", "9.9").put("updateType", updateType)
                .put("message", message).put("address", "http://update.example/gametools.apk"));
    }

    @Test
    public void updateDialogShowsOnlyForANewerVersionThatAsksForIt() throws Exception {
        BackendServer.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int installed = VersionUtils.getVersionCode(home);
        List<JSONObject> added = new ArrayList<JSONObject>();
        try {
            added.add(release(installed, 1, "同一版本"));
            // There is no explicit checkVersion call here. The assertion relies on a check started
            // while the activity was set up, given three seconds of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertNull(updateMessage());

            added.add(release(installed + 1, 0, "可选更新"));
            home.checkVersion();
            assertNull(updateMessage());

            added.add(release(installed + 2, 1, "修复若干问题"));
            home.checkVersion();
            // Of the three records, only this one is both newer than the installed code and has
            // updateType 1, so its message is the one expected.
            assertEquals("修复若干问题", updateMessage());
        } finally {
            Store.all("updates").removeAll(added);
        }
    }
}
