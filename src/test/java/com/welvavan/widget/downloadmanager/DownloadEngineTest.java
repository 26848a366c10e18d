/*
 * Drives the app's download engine end to end under Robolectric, with HostDownloadManager standing
 * in for the system DownloadManager and a local backend holding the game records. Each test gets a
 * fresh backend and engine in setUp, then works through the UI or the manager. A tap on a game row
 * enqueues a system download, and the download manager screen lists it. HostDownloadManager.finish
 * and a package-added broadcast then carry the session to Installing and on to Success. The engine
 * works off the main thread, so checks on session state come after waitFor, which idles the main
 * looper and polls for up to 5 s.
 */
package com.welvavan.widget.downloadmanager;

import static com.welvavan.widget.downloadmanager.HostDownloadManager.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.adapter.GameListAdapter;
import com.welvavan.gametools.ui.download.DownloadListPanel;
import com.welvavan.gametools.ui.download.DownloadMgrActivity;
import com.welvavan.gametools.widget.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendServer;
import backend.Store;

/** Downloads through the system download manager, the download manager screen and the installs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDownloadManager.class)
public class DownloadEngineTest {

    /**
     * The application of the current test, refreshed in setUp; the installer intent and the
     * package-added receivers are looked up on it.
     */
    private Application app;
    /**
     * The engine singleton as startEngine returned it for this application; tests read sessions,
     * task counts and stored game info from it.
     */
    private SessionManager manager;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // startEngine clears the shadow's table of downloads and restarts its ids at 1, and
        // remakes the singleton if it was built for an earlier test's application.
        manager = HostDownloadManager.startEngine(app);
    }

    /** Taps 下载 on the stand-in's game in a game list row and waits until it downloads. */
    private OperationSession downloadFromRow(long appId) throws Exception {
        // A bare activity is enough as the adapter's host; the game is the backend's record for
        // appId, copied through its JSON text into a new JSONObject for GameItem.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameItem game = new GameItem(new JSONObject(Store.find("games", "appid", appId).toString()));
        GameListAdapter adapter = new GameListAdapter(host, new ArrayList<Object>(Arrays.asList(game)));
        // With no recycled view, getView inflates the row for position 0, the list's only item.
        View row = adapter.getView(0, null, new FrameLayout(host));
        row.findViewById(R.id.btn_download).performClick();
        // Sessions are keyed by the appid as text; the wait holds until the click's background
        // work has both made the session and moved it to Downloading.
        waitFor(() -> manager.getSessionById(String.valueOf(appId)) != null
                && manager.getSessionById(String.valueOf(appId)).getStatus() == DownloadStatus.Downloading);
        return manager.getSessionById(String.valueOf(appId));
    }

    /**
     * Opens the download manager the way the app does: ToastUtil.openDownloads only records a
     * started intent under Robolectric, so that intent is built into a real DownloadMgrActivity
     * here.
     */
    private Activity openDownloadManager() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtil.openDownloads(host, 0, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(DownloadMgrActivity.class, intent).setup().get();
        // A condition that holds at once still idles the main looper once, so work the screen
        // posted during setup runs before the caller reads its views.
        waitFor(() -> true);
        return screen;
    }

    /**
     * Depth-first walk that adds each view before its children, so the list follows the order of
     * the view tree.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(Activity activity) {
        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        for (View view : views) {
            // Only shown text views count, so text in hidden views cannot make a contains check
            // pass.
            if (view instanceof TextView && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /**
     * A small zip with two entries whose contents are their own names; finish writes these bytes
     * as the downloaded file.
     */
    private static byte[] apk() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[] { "AndroidManifest.xml", "classes.dex" }) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void gameRowDownloadIsListedThenInstalledWhenDone() throws Exception {
        OperationSession session = downloadFromRow(101);
        // only() gives the single row in the system table, and null unless exactly one row exists.
        HostDownloadManager.Row row = HostDownloadManager.only();
        assertEquals("http://api.example/files/101.apk", row.uri);

        Activity screen = openDownloadManager();
        // The screen lists the task: the expected header and game texts are among its shown text
        // views.
        assertTrue(texts(screen).contains("下载中(1)"));
        assertTrue(texts(screen).toString().contains("部落冲突"));

        // the system reports the download done: the installer is opened on the file
        HostDownloadManager.finish(row.id, apk());
        // The finished download reaches the engine through the cursor and content observers, so
        // the test waits for the installer intent instead of reading it at once.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith(".apk"));
        // The intent must point at the file finish wrote, so the path has to exist as a file, not
        // only end in .apk.
        assertTrue(new File(install.getData().getPath()).isFile());
        assertEquals(DownloadStatus.Installing, session.getStatus());

        // the system installed it; it tells the receivers the manifest declares (Robolectric's own
        // broadcast leaves out manifest filters with a data scheme)
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.clash"));
        // Each matching receiver is called directly with the application as context.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(added)) {
            receiver.onReceive(app, added);
        }
        waitFor(() -> session.getStatus() == DownloadStatus.Success);
        // After Success the task has left getCount (0) and is counted by getSecondary (1).
        assertEquals(0, manager.getTaskCounts().getCount());
        assertEquals(1, manager.getTaskCounts().getSecondary());
    }

    @Test
    public void checkedTaskIsClearedFromTheDownloadManager() throws Exception {
        // The single task from game 103 gives the screen one check box to tick.
        downloadFromRow(103);
        Activity screen = openDownloadManager();
        List<View> views = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), views);
        View panel = null;
        // Every shown check box is clicked, and panel becomes the DownloadListPanel enclosing the
        // last one; it stays null if none is shown.
        for (View view : views) {
            if (view instanceof CheckBox && view.isShown()) {
                view.performClick();
                // The empty loop climbs the parents until it reaches the panel.
                for (panel = view; !(panel instanceof DownloadListPanel); panel = (View) panel.getParent()) {
                }
            }
        }
        // Ticking an item makes the panel's footer, which holds the clear control, visible.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.rly_footer).getVisibility());
        panel.findViewById(R.id.rly_clear).performClick();

        // Clearing is asynchronous: the session goes first, then the system row and the stored
        // game info must be gone too, and the screen shows its empty tip.
        waitFor(() -> manager.getSessionById("103") == null);
        assertTrue(HostDownloadManager.rows.isEmpty());
        assertNull(manager.queryGameInfo("103"));
        waitFor(() -> screen.findViewById(R.id.noResTip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void downloadByIdTakesTheFirstUrlAndRefusesAGameWithout() throws Exception {
        List<String> messages = new ArrayList<>();
        // Keeps the msg extra of download broadcasts whose id extra is non-zero; others are
        // ignored.
        BroadcastHelper.registerDownloadReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra("id", 0) != 0) {
                    messages.add(intent.getStringExtra("msg"));
                }
            }
        });

        // notifyDownloadChanged with an appid starts a download without the UI; the enqueued uri
        // is the first of the game's links.
        manager.notifyDownloadChanged(102);
        waitFor(() -> HostDownloadManager.only() != null);
        assertEquals("http://api.example/files/102.apk", HostDownloadManager.only().uri);
        // The first message is the start notice for game 102.
        assertEquals("开始下载海岛奇兵", messages.get(0));

        JSONObject noUrl = new JSONObject(Store.find("games", "appid", 103).toString());
        // A copy of game 103 under appid 199 with an empty link array: the engine refuses it with
        // a message, makes no session and adds no system row beyond game 102's.
        noUrl.put("appid", 199).put("apptitle", "无地址游戏").put("appdownul", new JSONArray());
        Store.add("games", noUrl);
        manager.notifyDownloadChanged(199);
        waitFor(() -> messages.size() == 2);
        assertEquals("无法下载无地址游戏。因为下载地址列表为空。", messages.get(1));
        assertNull(manager.getSessionById("199"));
        assertEquals(1, HostDownloadManager.rows.size());

        // a link entry that is no object gives no url: the game waits in the queue
        JSONObject badUrl = new JSONObject(noUrl.toString());
        // badUrl copies noUrl, so it keeps its title; its one link is a string, so a session
        // exists but it stays DownloadQueue and nothing new is enqueued.
        badUrl.put("appid", 198).put("appdownul", new JSONArray().put("x"));
        Store.add("games", badUrl);
        manager.notifyDownloadChanged(198);
        waitFor(() -> manager.getSessionById("198") != null);
        assertEquals(DownloadStatus.DownloadQueue, manager.getSessionById("198").getStatus());
        assertEquals(1, HostDownloadManager.rows.size());
    }
}
