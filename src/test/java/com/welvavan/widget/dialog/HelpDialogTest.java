/*
 * Checks that the home screen offers a help dialog when a listed game package is installed, that
 * its strategy row opens GameStrategyActivity, and that ticking the tip box stops the offer. The
 * test signs in through a stored session and installs the package on the shadow package manager.
 * It then opens HomeActivity twice through homeHelpDialogs, expecting the same count both times.
 */
package com.welvavan.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.CheckBox;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.newui.gamedetail.GameStrategyActivity;
import com.welvavan.gametools.newui.home.HomeActivity;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpDialogTest {

    /** Opens the home screen and lets its delayed prompt run; answers the help dialogs shown so far. */
    static long homeHelpDialogs(Application app) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        // idleFor advances the main looper by three seconds, which runs the home screen's delayed
        // prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // getShownDialogs keeps every dialog shown during this test, so the count spans both home
        // screens: a second call that still answers 1 means the second screen added none.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HelpDialog).count();
    }

    @Test
    public void theHomeScreenOffersHelpForTheInstalledGameUntilTheTipIsTurnedOff() throws Exception {
        BackendServer.start();
        String key = "help-dialog-test";
        Store.add("sessions", new JSONObject().put("_key", key).put("userID", 2));
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", key).put("userID", 2)));
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "com.supercell.boombeach.test";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // Registering the package makes it visible to the app's package lookups under Robolectric.
        shadowOf(app.getPackageManager()).installPackage(game);

        assertEquals(1, homeHelpDialogs(app));
        Dialog help = ShadowDialog.getLatestDialog();
        help.findViewById(R.id.rl_strategy).performClick();
        Intent strategy = shadowOf(app).getNextStartedActivity();
        assertEquals(GameStrategyActivity.class.getName(), strategy.getComponent().getClassName());
        ((CheckBox) help.findViewById(R.id.cb_tip)).setChecked(true);
        help.findViewById(R.id.BtnRootErrorClose).performClick();
        assertFalse(help.isShowing());

        assertEquals(1, homeHelpDialogs(app));
    }
}
