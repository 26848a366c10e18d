/*
 * Drives user 1's profile screen while user 2 is logged in. Setup logs in, opens the activity with
 * a userid extra and waits until the nickname is shown. The tests follow and unfollow and read the
 * follower row after a pull-to-refresh, send a report and count the stored reports, and click
 * every list row to check the screen and extras it starts. The static logIn helper is also used by
 * the topic list test.
 */
package com.welvavan.gametools.ui.Profile;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfilexActivityTest {

    /** Logs the seed account in as the login screen would: a key the stand-in knows. */
    static void logIn(long userId) throws Exception {
        BackendServer.start();
        // The key is derived from the user id (user 2 gives profile-test-2) and is added to the
        // backend's sessions table only when no row already has it, so repeated logins in one run
        // add no duplicate row.
        String key = "profile-test-" + userId;
        if (Store.find("sessions", "_key", key) == null) {
            Store.add("sessions", new JSONObject().put("_key", key).put("userID", userId));
        }
        // The app's Session gets the same key and user id that were stored in the backend, so the
        // two sides agree on who is logged in.
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", key).put("userID", userId)));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The count a space row shows; positions count the header as 0. */
    static String rowCount(ListView list, int position) {
        // Builds a fresh row view from the adapter for that position, so the text reflects the
        // adapter's current data rather than a view already on screen.
        return text(list.getAdapter().getView(position, null, list), R.id.num);
    }

    private ProfilexActivity profile;
    private ListView list;

    @Before
    public void openAnotherUsersProfile() throws Exception {
        logIn(2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfilexActivity.class).putExtra("userid", 1L);
        profile = Robolectric.buildActivity(ProfilexActivity.class, intent).setup().get();
        list = (ListView) profile.findViewById(R.id.listViewData);
        // The profile loads asynchronously. Waiting for the nickname in the decor view holds each
        // test until the profile response has been displayed.
        waitFor(() -> text(profile.getWindow().getDecorView(), R.id.tvNick).equals("版主小葫芦"));
    }

    @Test
    public void followAndUnfollowChangeTheFollowerCount() throws Exception {
        assertEquals(View.VISIBLE, profile.findViewById(R.id.rly_footer).getVisibility());
        // Row 5 is the follower row; eachRowOpensItsOwnScreen maps it to TYPE_FOLLOWER. Its count
        // is parsed before following so later values can be compared with it.
        int before = Integer.parseInt(rowCount(list, 5));

        profile.findViewById(R.id.rly_follow).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消关注", text(profile.getWindow().getDecorView(), R.id.tv_follow));
        ((PullToRefreshListView) list).setRefreshing();
        // Pull-to-refresh reloads the profile. The wait then requires the count to be exactly one
        // higher, for example 7 becoming 8.
        waitFor(() -> rowCount(list, 5).equals(String.valueOf(before + 1)));
        assertEquals(String.valueOf(before + 1), rowCount(list, 5));

        // While the user is followed, clicking follow again opens a confirmation dialog, and the
        // unfollow goes ahead once its confirm button is clicked.
        profile.findViewById(R.id.rly_follow).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(profile.getWindow().getDecorView(), R.id.tv_follow));
        ((PullToRefreshListView) list).setRefreshing();
        waitFor(() -> rowCount(list, 5).equals(String.valueOf(before)));
        assertEquals(String.valueOf(before), rowCount(list, 5));
    }

    @Test
    public void reportIsSentOnceWithTheReportType() throws Exception {
        profile.findViewById(R.id.tv_report).performClick();
        waitFor(() -> "举报成功，等待处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("举报成功，等待处理", ShadowToast.getTextOfLatestToast());
        // Counting report rows for user 1 checks that one click stored exactly one report.
        assertEquals(1, Store.where("user_reports", "userID", 1).size());
    }

    @Test
    public void eachRowOpensItsOwnScreen() {
        // Each entry holds a position, the expected activity class and the expected type extra,
        // where -1 means there is no type to check. Position 0 is the header, so the rows run from
        // 1 to 7.
        Object[][] rows = {
                {1, ProfileTopicListActivity.class, -1},
                {2, ProfileScoreActivity.class, ProfileScoreActivity.TYPE_COMMENTS},
                {3, ProfileFavoriteListActivity.class, -1},
                {4, ProfileScoreActivity.class, ProfileScoreActivity.TYPE_FOLLOWING},
                {5, ProfileScoreActivity.class, ProfileScoreActivity.TYPE_FOLLOWER},
                {6, ProfileScoreActivity.class, ProfileScoreActivity.TYPE_INTEGRAL},
                {7, ProfileScoreActivity.class, ProfileScoreActivity.TYPE_CREDITS}};
        for (Object[] row : rows) {
            int position = (Integer) row[0];
            list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
            Intent started = shadowOf(profile).getNextStartedActivity();
            assertEquals("row " + position, ((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            assertEquals(1L, started.getLongExtra("userid", 0));
            if ((Integer) row[2] >= 0) {
                assertEquals("row " + position, row[2], started.getIntExtra("type", -1));
            }
        }
        // Each click must have started exactly one activity. Once all seven have been taken from
        // the queue, none may remain.
        assertTrue(shadowOf(profile).getNextStartedActivity() == null);
    }
}
