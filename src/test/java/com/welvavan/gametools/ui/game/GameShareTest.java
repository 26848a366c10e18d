/*
 * Exercises the share dialog of a game's detail page when the target app is present and when it is
 * missing. setUp reuses GameScreensTest's setup for the backend and download engine, and makes
 * started activities resolve against installed packages, so a share to a missing target fails. A
 * share count is kept in the default preferences under share plus the app id. The tests check that
 * it is written for the gated game only after the target took the share, and not at all for a game
 * that is not gated.
 */
package com.welvavan.gametools.ui.game;

import static com.welvavan.gametools.ui.game.GameScreensTest.app;
import static com.welvavan.gametools.ui.game.GameScreensTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.noroot.gametools.R;
import com.welvavan.widget.dialog.ListMenuDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a game from its detail page through the share dialog to QQ, QZone and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class GameShareTest {

    @Before
    public void setUp() throws Exception {
        // A throwaway GameScreensTest instance is used only for its setUp, so both classes start
        // from the same device, backend and download engine state.
        new GameScreensTest().setUp();
        // only apps that are there take a share
        shadowOf(app()).checkActivities(true);
    }

    private static void installShareTarget(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".ShareActivity";
        // The resolve info is keyed on an ACTION_SEND text/plain intent aimed at that package, so
        // shares built that way become resolvable once this runs.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName), info);
    }

    /** Shares the game shown through the dialog's row (0 QQ, 1 QZone, 2 WeChat). */
    private static void share(GameDetailActivity detail, int target) {
        detail.findViewById(R.id.iv_share).performClick();
        ((ListMenuDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, target, 0);
        // Idling the main looper lets work posted by the click run before the caller checks
        // toasts, started activities or preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shared(long appId) {
        // Returns 0 when the key was never written, which is how an unrecorded share shows up.
        return PreferenceManager.getDefaultSharedPreferences(app()).getInt("share" + appId, 0);
    }

    @Test
    public void aShareGatedGameIsRecordedOnlyOnceQQTookTheShare() throws Exception {
        GameDetailActivity detail = openDetail(102);
        // Row 1 with no target installed: the share is refused with a toast and the counter stays
        // at 0.
        share(detail, 1);
        assertEquals("无法分享到QQ空间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shared(102));

        installShareTarget("com.tencent.mobileqq");
        share(detail, 1);
        // Once the target is installed, the same row must start an intent in that package carrying
        // the share_target, title and targetUrl extras, and the counter must become 1.
        Intent toQQ = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", toQQ.getPackage());
        assertEquals("to_qzone", toQQ.getStringExtra("share_target"));
        assertEquals("海岛奇兵", toQQ.getStringExtra("title"));
        assertEquals("http://api.example/share/102", toQQ.getStringExtra("targetUrl"));
        assertEquals("成功分享到QQ空间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shared(102));
    }

    @Test
    public void weixinGetsTheTitleAndLinkAndAGameThatIsNotGatedIsNotRecorded() throws Exception {
        GameDetailActivity detail = openDetail(101);
        share(detail, 2);
        assertEquals("没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        // With the target missing, no activity is started at all.
        assertNull(shadowOf(detail).getNextStartedActivity());

        installShareTarget("com.tencent.mm");
        share(detail, 2);
        Intent toWeixin = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeixin.getPackage());
        // The text extra is the title and share link joined by a newline. Game 101 is not gated,
        // so even a successful share leaves its counter at 0.
        assertEquals("部落冲突\nhttp://api.example/share/101", toWeixin.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(0, shared(101));
    }
}
