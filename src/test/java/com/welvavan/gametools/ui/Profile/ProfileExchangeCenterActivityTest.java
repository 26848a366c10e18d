/*
 * Covers the gift grid of ProfileExchangeCenterActivity for a logged-out user and then a logged-in
 * one, with BackendServer serving the gifts. A tap while logged out goes to LoginActivity. A login
 * broadcast makes the center reload, which shows as a new adapter on the grid. A tap then shows a
 * dialog that compares the gift's price with the user's credits. Destroying the activity must
 * unregister its ProfileExchangeReloadReceiver.
 */
package com.welvavan.gametools.ui.Profile;

import static com.welvavan.gametools.ui.Profile.ProfilexActivityTest.logIn;
import static com.welvavan.gametools.ui.Profile.ProfilexActivityTest.text;
import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.loginAndRegsiter.LoginActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileExchangeCenterActivityTest {

    /** The gift grid of the first tab (the gift page with prices). */
    static GridView giftGrid(ProfileExchangeCenterActivity center) {
        ViewPager pager = (ViewPager) center.findViewById(R.id.vpListView);
        // Reads the page from the adapter's own pages list rather than from the views the pager
        // has attached.
        View page = ((ProfileExchangePagerAdapter) pager.getAdapter()).pages.get(0);
        return (GridView) page.findViewById(R.id.drama);
    }

    @Test
    public void aGiftTapNeedsALoginThenComparesItsPriceWithTheUsersCredits() throws Exception {
        BackendServer.start();
        Session.getInstance().logout();
        ActivityController<ProfileExchangeCenterActivity> controller = Robolectric.buildActivity(ProfileExchangeCenterActivity.class).setup();
        ProfileExchangeCenterActivity center = controller.get();
        GridView gifts = giftGrid(center);
        waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getCount() == 3);
        assertEquals(3, gifts.getAdapter().getCount());
        // Kept so the reload can be told apart: the wait after login looks for a different adapter
        // object.
        ListAdapter loggedOut = gifts.getAdapter();

        gifts.performItemClick(gifts.getAdapter().getView(0, null, gifts), 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        // No price dialog appears while logged out.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // logging in (user 2, fewer than 50 credits) reloads the gifts with the user's credits
        logIn(2);
        // Read after login to build the expected message.
        long credits = MessageHistoryActivityTest.credits(2);
        BroadcastHelper.sendLogin();
        waitFor(() -> gifts.getAdapter() != loggedOut);
        gifts.performItemClick(gifts.getAdapter().getView(0, null, gifts), 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The first gift costs 50, and user 2's credits fall short of that, which gives this
        // message with both numbers filled in.
        assertEquals("该礼品需要(50)葫芦。很遗憾你的葫芦只有(" + credits + ")。请继续努力哦~",
                text(dialog.getWindow().getDecorView(), R.id.tv_msg));

        // a closed center hears no more logins
        controller.destroy();
        // No registered receiver may still be a ProfileExchangeReloadReceiver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver instanceof ProfileExchangeReloadReceiver));
    }
}
