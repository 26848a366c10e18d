package com.welvavan.gametools.newui.home;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.AppStart;
import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.newui.bbs.TopicListActivity;
import com.welvavan.gametools.newui.gamedetail.GameStrategyActivity;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.discovery.CardGameActivity;

import backend.BackendServer;
import backend.Store;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** What a test adds to the stand-in's store, taken out again after it. */
    final Map<JSONObject, String> added = new HashMap<>();

    /**
     * Keyed by the object Store.add returns, which is what cleanUp later hands to Store.remove;
     * returns the item given so callers can chain.
     */
    JSONObject add(String collection, JSONObject item) throws Exception {
        added.put(Store.add(collection, item), collection);
        return item;
    }

    /** Signs a new account of the role in, as the login screen leaves it. */
    void signIn(long userId, int role) throws Exception {
        // The key is built from the user id, so each test's session record is distinct.
        String key = "home-test-" + userId;
        add("accounts", new JSONObject().put("userID", userId).put("nick", "测试" + userId).put("role", role));
        add("sessions", new JSONObject().put("_key", key).put("userID", userId));
        Session.getInstance().setKey(new SessionKey(new JSONObject().put("_key", key).put("userID", userId)));
    }

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void cleanUp() {
        // Runs after each test even when it fails, then clears the session and resets download id
        // to 0 and message count to null so the next test starts from those values.
        added.forEach((item, collection) -> Store.remove(collection, item));
        Session.getInstance().clearSession();
        HTApplication.setDownloadId(0);
        HTApplication.setMessageCount(null);
    }

    @Test
    public void launcherOpensHomeWhichSwitchesTabsAndGoesHomeOnBack() throws Exception {
        // AppStart only forwards: the home screen is built from the intent it starts.
        AppStart start = Robolectric.buildActivity(AppStart.class).setup().get();
        Intent opened = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();

        home.findViewById(R.id.bbs_tab).performClick();
        assertEquals(1, home.contentPager.getCurrentItem());
        // The broadcast must move the pager to page 3, and idle delivers it on the main looper
        // before the check.
        BroadcastHelper.sendSetHomeIdx(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, home.contentPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.titleBar.getVisibility());

        // Back must send the user to the launcher by starting a CATEGORY_HOME intent while this
        // activity stays alive.
        home.onBackPressed();
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }

    @Test
    public void unreadMessagesShowTheBadgeAndANotificationAndNewTopicsTheForumTip() throws Exception {
        signIn(7701, 0);
        for (int i = 0; i < 3; i++) {
            // Types alternate 1, 2, 1 through 1 + i % 2, giving three unread messages of two types
            // for user 7701.
            add("messages", new JSONObject().put("userID", 7701).put("type", 1 + i % 2).put("read", false));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView badge = (TextView) home.titleBar.findViewById(R.id.tv_msg);
        BroadcastHelper.sendCountMsg();
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The three unread messages must raise exactly one notification.
        assertEquals(1, shadowOf(notifications).size());

        // the first count only marks the time; a topic posted after it is new
        Thread.sleep(5);
        // The createTime is one second ahead of now, so the topic is later than the time the first
        // count recorded.
        add("topics", new JSONObject().put("createTime", System.currentTimeMillis() + 1000));
        BroadcastHelper.sendCountMsg();
        waitFor(() -> home.findViewById(R.id.bbs_tip).getVisibility() == View.VISIBLE);
        // After the second count HTApplication.getDownloadId reads 1, the one topic created after
        // the first count.
        assertEquals(1, HTApplication.getDownloadId());

        // the forum tab shows the count on the board of the newest topics, which lists every board's
        BbsFragment forum = (BbsFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.home_content + ":1");
        // The forum page is found by its switcher tag on R.id.home_content and polled until the
        // boards are listed.
        waitFor(() -> newestBoard(forum) != null);
        home.findViewById(R.id.bbs_tab).performClick();
        waitFor(() -> ((TextView) newestBoard(forum).findViewById(R.id.msg)).getText().toString().equals("1"));
        assertEquals(View.VISIBLE, newestBoard(forum).findViewById(R.id.msg).getVisibility());
        newestBoard(forum).findViewById(R.id.rl_cate).performClick();
        TopicListActivity newest = Robolectric.buildActivity(TopicListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Counts every stored topic except those with state 1 or audit 2, which is the number the
        // newest list must show.
        long visible = Store.all("topics").stream().filter(t -> t.optInt("state") != 1 && t.optInt("audit") != 2).count();
        waitFor(() -> newest.items.size() == visible);
        assertEquals(visible, newest.items.size());
    }

    /** The forum tab's cell of the board of id 0, or null before the boards are listed. */
    static View newestBoard(BbsFragment forum) {
        // Each list row is a GridView of TopicCategory cells; the loop skips header and footer
        // positions and returns the first cell of type 2 with category id 0.
        ListView rows = (ListView) forum.getView().findViewById(R.id.listViewData);
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount() - rows.getFooterViewsCount(); i++) {
            // getView with a null convertView builds fresh views from current adapter state, which
            // is why callers can poll this method until the count appears.
            GridView row = (GridView) rows.getAdapter().getView(i, null, rows);
            for (int j = 0; j < row.getAdapter().getCount(); j++) {
                TopicCategory board = (TopicCategory) row.getAdapter().getItem(j);
                if (board.getType() == 2 && board.getCategoryID() == 0) {
                    return row.getAdapter().getView(j, null, row);
                }
            }
        }
        return null;
    }

    @Test
    public void discoveryEntriesOpenTheirScreensAndAZoneKeepsTheForumTip() throws Exception {
        // Role 2 makes the audit entry visible on the discovery tab.
        signIn(7702, 2); // a moderator: the audit entry shows
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.desc_tab).performClick();
        View audit = home.findViewById(R.id.rl_audit_parent);
        waitFor(() -> audit.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, audit.getVisibility());

        home.findViewById(R.id.rl_html5).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(CardGameActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://bb.gamebox.example/h5game/", web.getStringExtra("url"));

        home.findViewById(R.id.rl_strategy).performClick();
        Intent strategy = shadowOf(home).getNextStartedActivity();
        GameActivity zones = Robolectric.buildActivity(GameActivity.class, strategy).setup().get();
        GameSpecFragment fragment = (GameSpecFragment) zones.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> fragment.adapter.getCount() > 0);
        // Sets the tip count to 4 before opening a zone; it must still read 4 afterwards, so
        // opening a zone leaves the tip count alone.
        HTApplication.setDownloadId(4);
        ListView list = fragment.listView.getRefreshableView();
        // Header count as the position selects the first zone row.
        list.performItemClick(list, list.getHeaderViewsCount(), 0);
        Intent zone = shadowOf(zones).getNextStartedActivity();
        assertEquals(GameStrategyActivity.class.getName(), zone.getComponent().getClassName());
        assertEquals(4, HTApplication.getDownloadId());
    }

    @Test
    public void firstStartAsksForTheDesktopShortcutOnce() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Advances the clock three seconds so the delayed shortcut request runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        ShortcutManager shortcuts = home.getSystemService(ShortcutManager.class);
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertEquals(AppStart.class.getName(), shortcuts.getPinnedShortcuts().get(0).getIntent().getComponent().getClassName());

        // A second home screen after the same wait must leave exactly one pinned shortcut.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
    }

    @Test
    public void anArticleMarkedReadStaysReadForTheNextRun() {
        ReadArticleTracker tracker = new ReadArticleTracker();
        tracker.markRead("http://bb.gamebox.example/a/1.html");
        assertTrue(tracker.isRead("http://bb.gamebox.example/a/1.html"));
        ReadArticleTracker nextRun = new ReadArticleTracker();
        // A new tracker only knows earlier marks after loadReadIndex, which reads what the first
        // tracker stored.
        nextRun.loadReadIndex();
        assertTrue(nextRun.isRead("http://bb.gamebox.example/a/1.html"));
        assertFalse(nextRun.isRead("http://bb.gamebox.example/a/2.html"));
    }
}
