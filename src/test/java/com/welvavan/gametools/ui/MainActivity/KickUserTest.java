/*
 * Logs in as user 2 and, with PolicyActivity running, sends kick-user broadcasts for two user ids.
 * Only the id that matches the session's userID ends the session and shows the reason in a dialog.
 */
package com.welvavan.gametools.ui.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.loginAndRegsiter.PolicyActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class KickUserTest {

    @Test
    public void kickUserLogsOutOnlyTheNamedUserAndSaysWhy() throws Exception {
        // The session key carries userID 2, the id a kick must match.
        Session.getInstance().setKey(new SessionKey(new JSONObject("{\"_key\":\"k\",\"userID\":2}")));
        Robolectric.buildActivity(PolicyActivity.class).setup();

        // A kick for another user's id must change nothing.
        BroadcastHelper.sendKickUser(3, "别人的账号");
        // Idling the main looper delivers the broadcast before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Session.getInstance().isUserValid());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        BroadcastHelper.sendKickUser(2, "您的账号已在其他设备登录");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Session.getInstance().isUserValid());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the reason sent with the kick, in tv_msg.
        assertEquals("您的账号已在其他设备登录", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
    }
}
