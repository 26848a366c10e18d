/*
 * Runs the game screens end to end against the backend started in setUp: detail pages, comments
 * behind a captcha, favourites, downloads through the download session engine, categories, search,
 * topics, net-disk links and video playback. Most screens are opened the way the app opens them: a
 * ToastUtil opener runs, the intent the application started is taken, and that activity is built
 * from it. Results arrive asynchronously, so each check waits with waitFor and then reads Store
 * tables, the SessionManager singleton, toasts, dialogs or private fields fetched by reflection.
 * HostDownloadManager is registered as a Robolectric shadow for every test.
 */
package com.welvavan.gametools.ui.game;

import static com.welvavan.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.noroot.gametools.R;
import com.welvavan.gametools.api.data.crack.CommentItem;
import com.welvavan.gametools.api.data.crack.GameInfo;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.api.data.crack.GameSimilar;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;
import com.welvavan.gametools.api.request.Login;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.ui.Profile.ProfilexActivity;
import com.welvavan.gametools.widget.FileSuffix;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.utils.DeviceInfo;
import com.welvavan.widget.dialog.AppInfoDialog;
import com.welvavan.widget.dialog.ListMenuDialog;
import com.welvavan.widget.dialog.MessageDialog;
import com.welvavan.widget.downloadmanager.HostDownloadManager;
import com.welvavan.widget.downloadmanager.SessionManager;

import backend.BackendServer;
import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDownloadManager.class)
public class GameScreensTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screen an opener of ToastUtil starts, created and shown. */
    static <T extends Activity> T open(Class<T> cls, Runnable opener) {
        // The opener must start an activity on the application context. The intent is therefore
        // taken from the application's shadow, and its component must name cls before the activity
        // is built and set up.
        opener.run();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static GameDetailActivity openDetail(long appId) throws Exception {
        GameDetailActivity detail = open(GameDetailActivity.class, () -> ToastUtil.startAppDetail(app(), appId));
        // gameInfo is filled once the detail response arrives, so callers of openDetail never read
        // a page that has not loaded yet.
        waitFor(() -> detail.detailFragment.gameInfo != null);
        return detail;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // getDeclaredField searches only the runtime class of owner, not its superclasses, so
            // the field must be declared there. Reflection failures are rethrown unchecked so that
            // lambdas passed to waitFor can call this.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString().trim();
    }

    static List<String> titles(List<Object> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            // Items must be GameItem or TopicItem. Any other type makes the TopicItem cast throw
            // ClassCastException.
            titles.add(item instanceof GameItem ? ((GameItem) item).getAppTitle() : ((TopicItem) item).getTitle());
        }
        return titles;
    }

    static void login() throws Exception {
        // A one-element array lets the anonymous listener hand back the response, since captured
        // locals must be effectively final.
        final ResponseData[] heard = new ResponseData[1];
        Login login = new Login();
        login.setEmail("player@mail.example");
        login.setPassword("123456");
        login.setListener(new ResponseListener() {
            // onSuccess records nothing, so the wait below ends only when onFailure or onProgress
            // reports. The assertion then requires that response's code to be 1.
            public void onSuccess(ResponseData data) {
            }

            public void onFailure(ResponseData data) {
                heard[0] = data;
            }

            public void onProgress(ResponseData data) {
                heard[0] = data;
            }
        });
        login.execute();
        waitFor(() -> heard[0] != null);
        assertEquals(1, heard[0].getCode());
    }

    static CommentGameActivity composerWithCaptcha(Intent intent) throws Exception {
        CommentGameActivity composer = Robolectric.buildActivity(CommentGameActivity.class, intent).setup().get();
        // Waiting until the captcha row is visible keeps callers from typing an answer before the
        // screen shows a captcha.
        waitFor(() -> composer.findViewById(R.id.rl_patcha).getVisibility() == View.VISIBLE);
        return composer;
    }

    static String captcha() {
        // Reads the expected answer from the backend's captchas table by this device's code, so a
        // test can type the right one. Store.find returns null when no row matches, so calling
        // this before a captcha exists throws NullPointerException.
        return Store.find("captchas", "device", DeviceInfo.getDeviceCode()).optString("code");
    }

    /**
     * A device with the system download provider, the user downloading with it, and the download
     * engine (a process singleton) started for this test's application.
     */
    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        // Installs a package under the system download provider's name, so code that looks it up
        // through the package manager finds it.
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        provider.applicationInfo = new ApplicationInfo();
        provider.applicationInfo.packageName = provider.packageName;
        shadowOf(app().getPackageManager()).installPackage(provider);
        // SessionManager is a process singleton that outlives one Robolectric application. Its
        // instance field is cleared by reflection so that init builds a new one for this test's
        // application and no sessions leak between tests.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SessionManager.init(app());
        HTApplication.getDataManager().setFlagThree(false);
        // The engine's timer field is set asynchronously. Waiting for it keeps tests from using
        // the manager before it has started.
        waitFor(() -> field(SessionManager.getInstance(), "timer") != null);
    }

    @Test
    public void detailShowsTheGameItsCommentsNewestFirstAndItsSimilarGames() throws Exception {
        GameDetailActivity detail = openDetail(101);
        assertEquals("部落冲突", text(detail, R.id.nick));
        assertEquals("48.5MB", text(detail, R.id.size));
        assertEquals("7.65.5", text(detail, R.id.tv_version));
        // commentFragment and similarFragment are private, so they are read by reflection.
        // Comments load separately from the detail, hence the second wait.
        GameCommentView comments = field(detail, "commentFragment");
        waitFor(() -> comments.adapter.getCount() >= 2);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < comments.adapter.getCount(); i++) {
            texts.add(((CommentItem) comments.adapter.getItem(i)).getText());
        }
        // If the newer comment were missing, its index would be -1 and this check would pass
        // wherever the older one sits. The next assertion therefore requires the newer comment to
        // be present.
        assertTrue(texts.indexOf("很好玩的策略游戏，推荐！") > texts.indexOf("下载很快，已经玩上了。"));
        assertTrue(texts.indexOf("下载很快，已经玩上了。") >= 0);
        GameSimilarView similar = field(detail, "similarFragment");
        assertEquals("海岛奇兵", ((GameSimilar) similar.adapter.getItem(0)).getAppTitle());
    }

    @Test
    public void aCommentersHonorBadgeHasTheColourOfTheirProfilesBadge() throws Exception {
        // User 1's profile row is edited before the detail opens, so both the comment list and the
        // profile screen read identity colour 3.
        Store.find("profiles", "userID", 1).put("identityColor", 3);
        GameDetailActivity detail = openDetail(101);
        GameCommentView comments = field(detail, "commentFragment");
        waitFor(() -> comments.adapter.getCount() >= 2);
        int row = 0;
        // Scans for the comment written by user 1. If there is none, the loop runs past the
        // adapter's end and getItem fails.
        while (((CommentItem) comments.adapter.getItem(row)).getUser().getUserID() != 1) {
            row++;
        }
        View badge = comments.adapter.getView(row, null, null).findViewById(R.id.tv_honor);
        assertEquals(View.VISIBLE, badge.getVisibility());

        Intent intent = new Intent(app(), ProfilexActivity.class).putExtra("userid", 1L);
        ProfilexActivity profile = Robolectric.buildActivity(ProfilexActivity.class, intent).setup().get();
        waitFor(() -> text(profile, R.id.tv_honor).equals("版主"));
        // Compares each GradientDrawable's default colour, so the badge must match the profile's
        // flag whatever colour value 3 maps to.
        assertEquals(((GradientDrawable) profile.findViewById(R.id.honor_flag).getBackground()).getColor().getDefaultColor(),
                ((GradientDrawable) badge.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void aFavouriteShowsAsFavouritedAfterReopening() throws Exception {
        login();
        openDetail(103).findViewById(R.id.iv_favor).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second detail activity is opened, so the star's on state must come from newly loaded
        // data rather than from the first activity's views.
        ImageView star = openDetail(103).findViewById(R.id.iv_favor);
        waitFor(() -> shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.btn_favor_on_selector);
        assertEquals(R.drawable.btn_favor_on_selector, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadFromTheDetailPageStartsASessionAndIsCounted() throws Exception {
        // The download counter is read before the click. The session id is the app id as a string,
        // and the counter must rise by exactly one.
        long before = Store.find("games", "appid", 101).optLong("downloads");
        openDetail(101).findViewById(R.id.rly_download).performClick();
        waitFor(() -> SessionManager.getInstance().getSessionById("101") != null);
        assertNotNull(SessionManager.getInstance().getSessionById("101"));
        waitFor(() -> Store.find("games", "appid", 101).optLong("downloads") > before);
        assertEquals(before + 1, Store.find("games", "appid", 101).optLong("downloads"));
    }

    @Test
    public void aShareGatedDownloadStartsOnlyAfterTheGameIsShared() throws Exception {
        GameDetailActivity detail = openDetail(102);
        detail.findViewById(R.id.rly_download).performClick();
        // App 102 is share-gated: the first download click shows a MessageDialog and creates no
        // session.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertNull(SessionManager.getInstance().getSessionById("102"));
        ShadowDialog.getLatestDialog().dismiss();

        detail.findViewById(R.id.iv_share).performClick();
        ListMenuDialog targets = (ListMenuDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, targets.getListView().getAdapter().getCount());
        targets.getListView().performItemClick(null, 0, 0);
        // Sharing through row 0 writes share102 = 1 to the default preferences. After that, the
        // same download click starts a session.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(app()).getInt("share102", 0) == 1);

        detail.findViewById(R.id.rly_download).performClick();
        waitFor(() -> SessionManager.getInstance().getSessionById("102") != null);
        assertNotNull(SessionManager.getInstance().getSessionById("102"));
    }

    @Test
    public void aPostedCommentAppearsFirstInTheList() throws Exception {
        login();
        GameDetailActivity detail = openDetail(101);
        GameCommentView comments = field(detail, "commentFragment");
        comments.findViewById(R.id.rly_comment).performClick();
        // The comment button starts the composer for a result. Its intent is taken from that
        // record, and the same intent is later passed to receiveResult.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        CommentGameActivity composer = composerWithCaptcha(intent);
        ((EditText) composer.findViewById(R.id.content_text)).setText("这个版本很稳定，推荐大家下载");
        ((EditText) composer.findViewById(R.id.tv_patch)).setText(captcha());
        // The header's right button submits the comment, and the composer must finish with
        // RESULT_OK.
        composer.findViewById(R.id.sys_header_right).performClick();
        waitFor(composer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(composer).getResultCode());

        // Returning RESULT_OK to the detail activity is what triggers the comment reload. After
        // it, the new comment must be at position 0 with the logged-in user's nick.
        shadowOf(detail).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> "这个版本很稳定，推荐大家下载".equals(((CommentItem) comments.adapter.getItem(0)).getText()));
        CommentItem posted = (CommentItem) comments.adapter.getItem(0);
        assertEquals("这个版本很稳定，推荐大家下载", posted.getText());
        assertEquals("玩家一号", posted.getUser().getNick());
    }

    @Test
    public void aShortCommentIsRefusedAndAWrongCaptchaIsReplaced() throws Exception {
        login();
        int before = Store.where("game_comments", "appid", 103).size();
        // The composer is built directly from an intent carrying the app id and title extras,
        // without going through the detail page.
        CommentGameActivity composer = composerWithCaptcha(new Intent().putExtra("id", 103L).putExtra("title", "天天酷跑"));
        // Submitting with empty content shows the minimum-length toast right away. The assertion
        // runs without waiting, so no request is involved.
        composer.findViewById(R.id.sys_header_right).performClick();
        assertEquals("内容不能少于5个字符", ShadowToast.getTextOfLatestToast());

        // The wrong answer is chosen so that it cannot equal the real code: 0000, or 1111 when the
        // code is 0000.
        String first = captcha();
        ((EditText) composer.findViewById(R.id.content_text)).setText("跑酷游戏里最好玩的一个");
        ((EditText) composer.findViewById(R.id.tv_patch)).setText(first.equals("0000") ? "1111" : "0000");
        composer.findViewById(R.id.sys_header_right).performClick();
        // A wrong answer makes the backend store a new code for this device, so the wait ends when
        // the stored code changes. The composer must stay open and no comment may be added.
        waitFor(() -> !captcha().equals(first));
        assertNotEquals(first, captcha());
        assertFalse(composer.isFinishing());
        assertEquals(before, Store.where("game_comments", "appid", 103).size());
    }

    @Test
    public void aCategoryListsItsGamesHottestFirstAndATapOpensOne() throws Exception {
        CateListActivity category = open(CateListActivity.class, () -> ToastUtil.openCategory(app(), 1, 1L, "策略"));
        assertEquals("策略", text(category, R.id.header_title));
        // firstPage is the hottest-ordered list, and it must hold exactly the two strategy games.
        GameCategoryView hottest = category.firstPage;
        waitFor(() -> hottest.adapter.getCount() == 2);
        assertEquals(Arrays.asList("部落冲突", "海岛奇兵"), titles(Arrays.asList(hottest.adapter.getItem(0), hottest.adapter.getItem(1))));
        // The position is the header count plus one, which is the second data row. In the order
        // checked above that is game 102.
        hottest.listView.performItemClick(null, hottest.listView.getHeaderViewsCount() + 1, 0);
        assertEquals(102, shadowOf(category).getNextStartedActivity().getLongExtra("id", 0));
    }

    @Test
    public void aSearchListsOnlyTheMatchingGames() throws Exception {
        GameSearchActivity search = open(GameSearchActivity.class, () -> ToastUtil.startSearch(app()));
        ((EditText) search.findViewById(R.id.edtSearch)).setText("部落");
        search.findViewById(R.id.imgSearch).performClick();
        waitFor(() -> !search.items.isEmpty());
        // The search must return only the game whose title contains the query.
        assertEquals(Arrays.asList("部落冲突"), titles(search.items));
    }

    @Test
    public void theTopicsAreListedAndATopicShowsItsGames() throws Exception {
        GameTopicListActivity list = Robolectric.buildActivity(GameTopicListActivity.class).setup().get();
        waitFor(() -> list.items.size() == 2);
        assertEquals(Arrays.asList("策略游戏精选", "休闲时光"), titles(list.items));

        // The opener passes its own title, but once topic 1 has loaded, the header must show the
        // topic's title and the content view its description.
        GameTopicDetailActivity topic = open(GameTopicDetailActivity.class, () -> ToastUtil.startTopicDetail(app(), 1, "专题"));
        waitFor(() -> topic.items.size() == 2);
        assertEquals(Arrays.asList("部落冲突", "海岛奇兵"), titles(topic.items));
        assertEquals("策略游戏精选", text(topic, R.id.header_title));
        assertEquals("排兵布阵，运筹帷幄。", text(topic, R.id.content));
    }

    @Test
    public void aNetDiskGameDownloadsTheFileLinkOfItsPageAndClosesThePage() throws Exception {
        GameDetailActivity detail = openDetail(104);
        detail.findViewById(R.id.rly_download).performClick();
        // For a net-disk game, the download click starts a screen with the parcelled GameInfo,
        // whose URL is the net-disk page.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("http://pan.baidu.com/s/104", ((GameInfo) intent.getParcelableExtra("gameInfo")).getUrl());
        NetPanActivity pan = Robolectric.buildActivity(NetPanActivity.class, intent).setup().get();
        assertEquals("百度网盘", text(pan, R.id.header_title));
        long before = Store.find("games", "appid", 104).optLong("netpan");

        WebView web = pan.findViewById(R.id.webview);
        // Handing the page's WebViewClient a file link must close the activity, register a
        // download session for app 104 with that link as its URL, and raise the game's netpan
        // counter by one.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://d.pcs.baidu.com/file/sword.apk?fid=4");
        assertTrue(pan.isFinishing());
        waitFor(() -> SessionManager.getInstance().queryGameInfo("104") != null);
        assertEquals("http://d.pcs.baidu.com/file/sword.apk?fid=4", SessionManager.getInstance().queryGameInfo("104").getUrl());
        waitFor(() -> Store.find("games", "appid", 104).optLong("netpan") > before);
        assertEquals(before + 1, Store.find("games", "appid", 104).optLong("netpan"));

        // on its first page, with no history to go back to, the header's back button closes it
        NetPanActivity again = Robolectric.buildActivity(NetPanActivity.class, intent).setup().get();
        again.findViewById(R.id.sys_header_back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aDownloadedVideoPlaysInTheChosenPlayer() throws Exception {
        String path = "/sdcard/Download/103_movie.mp4";
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.example.player";
        player.activityInfo.name = "com.example.player.PlayActivity";
        // A single player activity is registered for a view intent with this path, the video/mp4
        // type and the browsable category, so the chooser grid should list exactly one app.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(path), "video/mp4").addCategory(Intent.CATEGORY_BROWSABLE), player);

        // Opening an mp4 file starts PlayVideoActivity, which shows an AppInfoDialog of players.
        // Picking the only entry starts that player with the video type and closes the activity.
        PlayVideoActivity video = open(PlayVideoActivity.class, () -> ToastUtil.openFile(app(), path, FileSuffix.mp4));
        GridView players = ((AppInfoDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.DlgAppinfoGridView);
        assertEquals(1, players.getAdapter().getCount());
        players.performItemClick(null, 0, 0);
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals("com.example.player.PlayActivity", play.getComponent().getClassName());
        assertEquals("video/mp4", play.getType());
        assertTrue(video.isFinishing());
    }
}
