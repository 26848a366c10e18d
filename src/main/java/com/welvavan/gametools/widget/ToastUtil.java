package com.welvavan.gametools.widget;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.widget.downloadmanager.OperationSession;
import com.welvavan.widget.downloadmanager.SessionManager;

import com.welvavan.gametools.module.game.GameSpecInfo;
import com.welvavan.gametools.module.photo.PhotoWallInfo.PhotoWallItemInfo;
import com.welvavan.gametools.newui.gamecategory.GameCategoryListActivity;
import com.welvavan.gametools.newui.gamedetail.GameStrategyActivity;
import com.welvavan.gametools.newui.gamenest.NestActivity;
import com.welvavan.gametools.newui.gamespecial.SpecialZoneActivity;
import com.welvavan.gametools.newui.home.GameActivity;
import com.welvavan.gametools.newui.home.ReadArticleTracker;
import com.welvavan.gametools.newui.photo.PhotoActivity;
import com.welvavan.gametools.newui.photo.PhotoWallActivity;
import com.welvavan.gametools.ui.discovery.CardGameActivity;

import java.util.ArrayList;
import java.util.List;
import java.io.File;

/**
 * Toasts and the small system actions (browser, share, download, install, launch) used all over
 * the app. Toasts may be asked for from any thread; they are always shown on the main thread.
 */
public class ToastUtil {

    private static Handler mainHandler;

    private static void toast(final Context context, final String text, final int duration) {
        if (context == null || text == null) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, duration).show();
            return;
        }
        synchronized (ToastUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, text, duration).show();
            }
        });
    }

    public static void showToast(Context context, String text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Uses the application context, for callers that hold none.
     */
    public static void showToast(String text) {
        toast(HTApplication.getAppContext(), text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, String text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showSuccess(Context context, String text) {
        toast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Error texts often hold two or three lines, so they stay longer.
     */
    public static void showError(Context context, String text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showCopiedText(Context context, String text) {
        toast(context, "已复制：" + text, Toast.LENGTH_SHORT);
    }

    /**
     * Names the game when its session is already known to the download manager.
     */
    public static void showDownloadStarted(Context context, long appId) {
        String title = null;
        SessionManager manager = SessionManager.getInstance();
        if (manager != null) {
            OperationSession session = manager.getSessionById(String.valueOf(appId));
            if (session != null) {
                title = session.getTitle();
            }
        }
        toast(context, title == null ? "开始下载" : "开始下载" + title, Toast.LENGTH_SHORT);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /**
     * Hands the link to the system browser.
     */
    public static void openUrl(Context context, String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        try {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showError(context, "没有可以打开链接的浏览器");
        }
    }

    public static void share(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        try {
            activity.startActivity(Intent.createChooser(intent, "分享"));
        } catch (ActivityNotFoundException e) {
            showError(activity, "没有可以分享的应用");
        }
    }

    /**
     * A file offered by a web page goes to the system download manager, into the public download
     * folder. Without a usable download manager the link is opened in the browser instead.
     */
    public static void startDownload(Context context, String url) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            openUrl(context, url);
            return;
        }
        String fileName = URLUtil.guessFileName(url, null, null);
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            dm.enqueue(request);
            showToast(context, "开始下载" + fileName);
        } catch (RuntimeException e) {
            openUrl(context, url);
        }
    }

    /**
     * Opens the system installer for an apk on disk.
     */
    public static void installApk(String path) {
        Context context = HTApplication.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        try {
            start(context, intent);
        } catch (ActivityNotFoundException e) {
            showError(context, "无法安装" + path);
        }
    }

    /**
     * A plugin pack is fetched like any game: its detail is requested by app id and the download
     * session starts from it; the installer then takes over once the file is complete.
     */
    public static void installPack(String packageName, long appId, int versionCode, GameBizUtil biz) {
        SessionManager manager = SessionManager.getInstance();
        if (manager == null) {
            showError(HTApplication.getAppContext(), "下载服务未就绪，请稍后重试");
            return;
        }
        manager.notifyDownloadChanged(appId);
    }

    /**
     * Tool packs open through their own AppStart screen, like the packs started from the game
     * detail page; other apps through their launcher entry.
     */
    public static void openApp(String packageName, GameBizUtil biz) {
        Context context = HTApplication.getAppContext();
        if (biz == GameBizUtil.TOOL) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, packageName + ".ui.MainActivity.AppStart"));
            try {
                start(context, intent);
                return;
            } catch (ActivityNotFoundException e) {
                // falls back to the launcher entry
            }
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            showError(context, "无法打开该应用");
            return;
        }
        start(context, launch);
    }

    /**
     * The strategy zone list (攻略).
     */
    public static void startStrategy(Context context) {
        startActivity(context, GameActivity.class);
    }

    /**
     * The strategy screen of one game area, known by its id and name only. The strategy screen
     * always returns to the caller on back, so finishOnBack changes nothing here.
     */
    public static void startGameStrategy(Context context, int areaId, String areaName, boolean finishOnBack) {
        GameSpecInfo.GameSpecItemInfo spec = new GameSpecInfo.GameSpecItemInfo();
        spec.id = areaId;
        spec.areaName = areaName;
        Intent intent = new Intent(context, GameStrategyActivity.class);
        intent.putExtra("game_spec", spec);
        start(context, intent);
    }

    /**
     * An article is a web page; opening it marks it read, so the lists show it in the read colour.
     */
    public static void openArticle(Context context, String url, String title) {
        if (url == null || url.length() == 0) {
            return;
        }
        ReadArticleTracker.getInstance().markRead(url);
        Intent intent = new Intent(context, CardGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        start(context, intent);
    }

    /**
     * A special zone: zoneType 1-4 picks its page style, id is the topic shown in it.
     */
    public static void openSpecDetail(Context context, int id, String name, String desc, int zoneType) {
        Intent intent = new Intent(context, SpecialZoneActivity.class);
        intent.putExtra(SpecialZoneActivity.EXTRA_ID, zoneType);
        intent.putExtra(SpecialZoneActivity.EXTRA_TARGET, id);
        intent.putExtra(SpecialZoneActivity.EXTRA_TITLE, name);
        intent.putExtra(SpecialZoneActivity.EXTRA_DESC, desc);
        start(context, intent);
    }

    /**
     * The article list of one category of a game area.
     */
    public static void openCategory(Activity activity, int id, String name) {
        Intent intent = new Intent(activity, GameCategoryListActivity.class);
        intent.putExtra(GameCategoryListActivity.EXTRA_ID, id);
        intent.putExtra(GameCategoryListActivity.EXTRA_TITLE, name);
        start(activity, intent);
    }

    /**
     * A zone menu entry of open type 7 points at one category of the zone.
     */
    public static void openTarget(Context context, int target, String name) {
        Intent intent = new Intent(context, GameCategoryListActivity.class);
        intent.putExtra(GameCategoryListActivity.EXTRA_ID, target);
        intent.putExtra(GameCategoryListActivity.EXTRA_TITLE, name);
        start(context, intent);
    }

    /**
     * A nest page: style 8 is the grid, style 9 the article list; uri is the address of its data.
     */
    public static void openNest(Context context, int id, String title, String desc, int style, String uri) {
        Intent intent = new Intent(context, NestActivity.class);
        intent.putExtra(NestActivity.OPEN_ID_EXTRA, id);
        intent.putExtra(NestActivity.TITLE_EXTRA, title);
        intent.putExtra(NestActivity.DESC_EXTRA, desc);
        intent.putExtra(NestActivity.OPEN_STYLE_EXTRA, style);
        intent.putExtra(NestActivity.URI_EXTRA, uri);
        start(context, intent);
    }

    /**
     * The photo wall (精彩图集), the menu's special page.
     */
    public static void startSpecialPage(Context context) {
        startActivity(context, PhotoWallActivity.class);
    }

    /**
     * The photo viewer on folder index of folders; the viewer's arrows move along the same list.
     */
    public static void openPhotoFolder(Context context, List<PhotoWallItemInfo> folders, int index) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putParcelableArrayListExtra("photo_wall_info", new ArrayList<PhotoWallItemInfo>(folders));
        intent.putExtra("photo_folder_id", index);
        start(context, intent);
    }

    /**
     * The login screen; a successful login answers LoginActivity.RESULT_LOGIN.
     */
    public static void openLogin(Context context) {
        startActivity(context, com.welvavan.gametools.ui.loginAndRegsiter.LoginActivity.class);
    }

    public static void openLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, com.welvavan.gametools.ui.loginAndRegsiter.LoginActivity.class), requestCode);
    }

    public static void startLogin(Context context) {
        openLogin(context);
    }

    /**
     * The download manager, on tab currentIdx (0 in progress, 1 finished). fromFloat tells it that
     * the floating window opened it, so that its empty-list button goes to the home screen.
     */
    public static void openDownloads(Context context, int currentIdx, boolean fromFloat) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.download.DownloadMgrActivity.class);
        intent.putExtra("currentIdx", currentIdx);
        intent.putExtra("fromFloat", fromFloat);
        start(context, intent);
    }

    /**
     * The four-tab home screen; idx is the tab to show (0 resources, 1 forum, 2 discovery, 3 me).
     */
    public static void startHome(Context context, int idx) {
        Intent intent = new Intent(context, com.welvavan.gametools.newui.home.HomeActivity.class);
        intent.putExtra("currentIdx", idx);
        start(context, intent);
    }

    /**
     * A web page in the app. With finishOnBack false, back steps through the page history first.
     */
    public static void startWebActivity(Context context, String url, String title, boolean finishOnBack) {
        Intent intent = new Intent(context, CardGameActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("finishOnBack", String.valueOf(finishOnBack));
        start(context, intent);
    }

    public static void startWebPage(Context context, String url, String title) {
        startWebActivity(context, url, title, false);
    }

    public static void startWeb(Context context, String url, String title) {
        startWebActivity(context, url, title, false);
    }

    public static void openWebPage(Context context, String url) {
        startWebActivity(context, url, "", false);
    }

    /**
     * A web page of a given kind (WapActivity.TYPE_HELP, ...).
     */
    public static void startWap(Context context, String url, String title, boolean finishOnBack, int type) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.MainActivity.WapActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("finishOnBack", String.valueOf(finishOnBack));
        intent.putExtra("type", type);
        start(context, intent);
    }

    /**
     * The cards (卡券) page of the discovery tab.
     */
    public static void startCard(Context context) {
        startWebPage(context, "http://bb.gamebox.example/card/", "卡券");
    }

    public static void openSettings(Context context) {
        startActivity(context, com.welvavan.gametools.ui.discovery.SettingsActivity.class);
    }

    /**
     * The course (tutorial) search, which opens with every course listed.
     */
    public static void openRootCourse(Context context) {
        startActivity(context, com.welvavan.gametools.newui.home.CourseSearchActivity.class);
    }

    /**
     * The game search screen.
     */
    public static void startSearch(Context context) {
        startActivity(context, com.welvavan.gametools.ui.game.GameSearchActivity.class);
    }

    public static void openSearch(Activity activity) {
        startSearch(activity);
    }

    /**
     * The detail page of one game (details, comments, similar games).
     */
    public static void startAppDetail(Context context, long appId) {
        openGameDetail(context, appId, null);
    }

    private static void openGameDetail(Context context, long appId, String title) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.game.GameDetailActivity.class);
        intent.putExtra("id", appId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openGameDetail(Context context, long appId) {
        openGameDetail(context, appId, null);
    }

    public static void startGameDetail(Context context, long appId) {
        openGameDetail(context, appId, null);
    }

    public static void startGameDetail(Context context, com.welvavan.gametools.api.data.crack.GameItem item) {
        openGameDetail(context, item.getAppID(), item.getAppTitle());
    }

    public static void openGame(Context context, com.welvavan.gametools.api.data.crack.GameItem item) {
        startGameDetail(context, item);
    }

    public static void showItem(Context context, com.welvavan.gametools.api.data.crack.GameItem item) {
        startGameDetail(context, item);
    }

    /**
     * The games of a category, all tags: its hottest and its newest. type is the kind of the entry
     * the category was opened from (1 a game category, 0 a zone); both list the games of the id.
     */
    public static void startCategoryDetail(Context context, long type, long id, String title) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.game.CateListActivity.class);
        intent.putExtra("cat_id", id);
        intent.putExtra("type_id", 0L);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openCategory(Context context, long type, long id, String title) {
        startCategoryDetail(context, type, id, title);
    }

    /**
     * The wish form for a board and tag (a wish of the wish dialog).
     */
    public static void startCategory(Activity activity, long catId, long tagId) {
        Intent intent = new Intent(activity, com.welvavan.gametools.newui.bbs.PublishTopicWishActivity.class);
        intent.putExtra("categoryId", catId);
        intent.putExtra("tagId", tagId);
        start(activity, intent);
    }

    /**
     * A game topic (专题): its introduction and its games.
     */
    public static void startTopicDetail(Context context, long topicId, String title) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.game.GameTopicDetailActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("title", title);
        start(context, intent);
    }

    public static void openTopic(Context context, long topicId, String title) {
        startTopicDetail(context, topicId, title);
    }

    /**
     * A menu or banner entry that downloads a game straight away: its detail is requested by id
     * and the download starts from it (the download manager says so in a toast).
     */
    public static void startDetailPage(Context context, long appId) {
        SessionManager manager = SessionManager.getInstance();
        if (manager == null) {
            showError(context, "下载服务未就绪，请稍后重试");
            return;
        }
        manager.notifyDownloadChanged(appId);
    }

    /**
     * A net-disk page (pan "baidu", "huawei" or "360") on which the game's file is picked; retry
     * replaces the game's earlier download; clickPos names the screen the download came from.
     */
    public static void openNetDisk(Activity activity, com.welvavan.gametools.api.data.crack.GameInfo info, String pan, boolean retry, String clickPos) {
        Intent intent = new Intent(activity, com.welvavan.gametools.ui.game.NetPanActivity.class);
        intent.putExtra("gameInfo", info);
        intent.putExtra("panName", pan);
        intent.putExtra("retry", retry);
        intent.putExtra("clickPos", clickPos);
        start(activity, intent);
    }

    /**
     * A downloaded video, played in an app the user picks.
     */
    public static void openFile(Context context, String path, FileSuffix suffix) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.game.PlayVideoActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("type", suffix.name());
        start(context, intent);
    }

    /**
     * The comment composer for a game (comment null) or a reply to one comment; the caller hears
     * RESULT_OK once it is posted.
     */
    public static void startReplyComment(Activity activity, long appId, String title, com.welvavan.gametools.api.data.crack.CommentItem comment) {
        Intent intent = new Intent(activity, com.welvavan.gametools.ui.game.CommentGameActivity.class);
        intent.putExtra("id", appId);
        intent.putExtra("title", title);
        intent.putExtra("comment", comment);
        activity.startActivityForResult(intent, 1);
    }

    /** Another user's profile page. */
    public static void startUserProfile(Context context, long userId) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.Profile.ProfilexActivity.class);
        intent.putExtra("userid", userId);
        start(context, intent);
    }

    private static void startUserPage(Context context, Class<?> cls, long userId) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("userid", userId);
        start(context, intent);
    }

    /** The topics a user posted. */
    public static void startProfileTopics(Activity activity, long userId) {
        startUserPage(activity, com.welvavan.gametools.ui.Profile.ProfileTopicListActivity.class, userId);
    }

    /** Another user's favourite topics. */
    public static void startProfileFavorites(Activity activity, long userId) {
        startUserPage(activity, com.welvavan.gametools.ui.Profile.ProfileFavoriteListActivity.class, userId);
    }

    /** The user's own favourites, topics and games in two tabs. */
    public static void openFavorites(Activity activity, long userId) {
        startUserPage(activity, com.welvavan.gametools.ui.Profile.ProfileFavorActivity.class, userId);
    }

    private static void startProfilePage(Context context, long userId, int type) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.Profile.ProfileScoreActivity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("type", type);
        start(context, intent);
    }

    public static void startProfileFollowing(Activity activity, long userId) {
        startProfilePage(activity, userId, com.welvavan.gametools.ui.Profile.ProfileScoreActivity.TYPE_FOLLOWING);
    }

    public static void startProfileFollower(Activity activity, long userId) {
        startProfilePage(activity, userId, com.welvavan.gametools.ui.Profile.ProfileScoreActivity.TYPE_FOLLOWER);
    }

    public static void startProfileComments(Activity activity, long userId) {
        startProfilePage(activity, userId, com.welvavan.gametools.ui.Profile.ProfileScoreActivity.TYPE_COMMENTS);
    }

    /** The points or credits page (ProfileScoreActivity.TYPE_INTEGRAL / TYPE_CREDITS); nothing before the profile has loaded. */
    public static void startProfileScore(Activity activity, com.welvavan.gametools.api.data.profile.ProfileInfo profile, int type) {
        if (profile != null) {
            startProfilePage(activity, profile.getUserID(), type);
        }
    }

    public static void startProfileEdit(Context context, com.welvavan.gametools.api.data.profile.ProfileInfo profile) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.Profile.ProfileEditActivity.class);
        intent.putExtra("profile", profile);
        start(context, intent);
    }

    /** A user's photos; readOnly (another user's page) hides the upload. */
    public static void startProfilePhotos(Context context, com.welvavan.gametools.api.data.profile.ProfileInfo profile, boolean readOnly) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.Profile.UploadPhotoActivity.class);
        intent.putExtra("profile", profile);
        intent.putExtra("readonly", readOnly);
        start(context, intent);
    }

    /** The exchange centre on tab curIdx (0 gifts, 1 contribution, 2 rules). */
    public static void startGift(Context context, int curIdx) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.Profile.ProfileExchangeCenterActivity.class);
        intent.putExtra("curIdx", curIdx);
        start(context, intent);
    }

    /** The messages screen; stats (may be null) holds the unread counts. */
    public static void openMessages(Context context, com.welvavan.gametools.api.data.feed.FeedStats stats) {
        Intent intent = new Intent(context, com.welvavan.gametools.ui.Profile.MessageHistoryActivity.class);
        intent.putExtra("stats", stats);
        start(context, intent);
    }

    /**
     * Forum screens that report a change (a post, reply, move or edit) answer RESULT_OK to the
     * activity that opened them, which then reloads.
     */
    private static void startForResult(Context context, Intent intent) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            start(context, intent);
        }
    }

    /**
     * A topic and its replies.
     */
    public static void openTopic(Context context, com.welvavan.gametools.api.data.topic.TopicItem topic) {
        Intent intent = new Intent(context, com.welvavan.gametools.newui.bbs.TopicDetailActivity.class);
        intent.putExtra("topic", (android.os.Parcelable) topic);
        startForResult(context, intent);
    }

    public static void openTopicDetail(Context context, com.welvavan.gametools.api.data.topic.TopicItem topic) {
        openTopic(context, topic);
    }

    public static void startTopicDetail(Context context, com.welvavan.gametools.api.data.topic.TopicItem topic) {
        openTopic(context, topic);
    }

    /**
     * A reply to the topic of a message, quoting the comment the message is about.
     */
    public static void openReply(Context context, com.welvavan.gametools.api.data.topic.TopicItem topic,
            com.welvavan.gametools.api.data.topic.TopicContent content) {
        Intent intent = new Intent(context, com.welvavan.gametools.newui.bbs.PublishTopicActivity.class);
        intent.putExtra("postId", topic.getPostID());
        if (content != null && content.getCommentId() != 0) {
            intent.putExtra("comment", new com.welvavan.gametools.api.data.topic.CommentItem(content.getCommentId(), "",
                    topic.getUserInfo().getNick(), 0));
        }
        startForResult(context, intent);
    }

    /**
     * A board's topic list.
     */
    public static void openTopicCategory(Context context, com.welvavan.gametools.api.data.category.TopicCategory category) {
        Intent intent = new Intent(context, com.welvavan.gametools.newui.bbs.TopicListActivity.class);
        intent.putExtra("category", (android.os.Parcelable) category);
        start(context, intent);
    }

    public static void openCategory(Context context, com.welvavan.gametools.api.data.category.TopicCategory category) {
        openTopicCategory(context, category);
    }

    /**
     * A board's profile and moderators.
     */
    public static void openCategoryInfo(Context context, long categoryId) {
        Intent intent = new Intent(context, com.welvavan.gametools.newui.bbs.CategoryDetailActivity.class);
        intent.putExtra("categoryId", categoryId);
        start(context, intent);
    }

    /**
     * A new topic in a board, with the board's tags to pick from.
     */
    public static void openCategoryTags(Context context, long categoryId, List<com.welvavan.gametools.api.data.TagInfo> tags) {
        Intent intent = new Intent(context, com.welvavan.gametools.newui.bbs.PublishTopicActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("tags", new ArrayList<com.welvavan.gametools.api.data.TagInfo>(tags));
        startForResult(context, intent);
    }

    /**
     * A board's experts (达人榜).
     */
    public static void openDarenList(Context context, long categoryId) {
        Intent intent = new Intent(context, com.welvavan.gametools.newui.bbs.CategoryDarenActivity.class);
        intent.putExtra("categoryId", categoryId);
        start(context, intent);
    }

    /**
     * Searching the topics of one board.
     */
    public static void openSearch(Activity activity, com.welvavan.gametools.api.data.category.TopicCategory category) {
        Intent intent = new Intent(activity, com.welvavan.gametools.newui.bbs.TopicSearchActivity.class);
        intent.putExtra("category", (java.io.Serializable) category);
        activity.startActivity(intent);
    }

    /**
     * A board's strategy area (its zone).
     */
    public static void openArea(Context context, long zoneId, String title, boolean finishOnBack) {
        startGameStrategy(context, (int) zoneId, title, finishOnBack);
    }

    public static void startMoveTopic(Context context, com.welvavan.gametools.api.data.topic.TopicItem topic) {
        Intent intent = new Intent(context, com.welvavan.gametools.newui.bbs.MoveTopicActivity.class);
        intent.putExtra("topic", (android.os.Parcelable) topic);
        startForResult(context, intent);
    }

    public static void startEditTopic(Context context, com.welvavan.gametools.api.data.topic.TopicItem topic) {
        Intent intent = new Intent(context, com.welvavan.gametools.newui.bbs.PublishTopicActivity.class);
        intent.putExtra("topic", (android.os.Parcelable) topic);
        startForResult(context, intent);
    }

    /**
     * The moderators' audit queue.
     */
    public static void startAudit(Context context) {
        startActivity(context, com.welvavan.gametools.newui.bbs.AuditTopicActivity.class);
    }

    /**
     * Adding boards: the sections and their boards to subscribe to, and the boards to vote for.
     */
    public static void openAddClass(Activity activity) {
        startActivity(activity, com.welvavan.gametools.newui.bbs.CategoryForumListActivity.class);
    }

    /**
     * Back on the add-board screen: from a section's boards to the sections, else out, telling
     * the board list to reload so new subscriptions show.
     */
    public static void handleForumListBack(com.welvavan.gametools.newui.bbs.CategoryForumListActivity activity) {
        if (!activity.backToForums()) {
            com.welvavan.gametools.service.BroadcastHelper.sendRefresh();
            activity.finish();
        }
    }

    /**
     * The medals a user can earn (type 1: the forum's medals), a page of the forum server.
     */
    public static void openMedalPage(Context context, int type) {
        startWap(context, com.welvavan.gametools.api.net.ApiUrlBuilder.baseUrl + "/medal/list?type=" + type, "勋章",
                false, 0);
    }

    /**
     * A topic (专题) by id, from the root dialog's root topic.
     */
    public static void startTopic(Context context, long topicId, String title) {
        startTopicDetail(context, topicId, title);
    }

    /** The picture viewer on urls, showing urls[index] first. */
    public static void openPictures(Context context, java.util.ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, com.welvavan.widget.picviewer.PicViewerActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", index);
        start(context, intent);
    }

    // screen openers end
}
