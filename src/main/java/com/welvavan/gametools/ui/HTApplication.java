/*
 * Process-wide application object that starts the framework and services when the process starts,
 * and keeps shared state in static fields that activities read and write through static accessors.
 * That state includes the download and message counts, the download id, the login flag, the
 * application context and the toggles object. onCreate captures the context first, because every
 * later init call receives it. It then resolves the toggles and brings up the SDK configuration,
 * logging, the HTTP manager and the app services in a fixed order. onTerminate stops the download
 * service through the stored context.
 */
package com.welvavan.gametools.ui;

import android.content.Context;

import com.baidu.frontia.FrontiaApplication;
import com.welvavan.framework.base.DefaultHandler;
import com.welvavan.framework.base.HandlerManager;
import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.log.LogConfig;
import com.welvavan.gametools.Analytics;
import com.welvavan.gametools.OverlayHelper;
import com.welvavan.gametools.api.data.DownloadStats;
import com.welvavan.gametools.api.data.Toggles;
import com.welvavan.gametools.api.data.feed.FeedStats;
import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.service.DownloadServiceManager;
import com.welvavan.gametools.service.ScreenImageDatabase;
import com.welvavan.gametools.service.dispatch.NativeDispatcher;
import com.welvavan.utils.AppEnvironment;
import com.welvavan.utils.PackageUtil;
import com.welvavan.widget.InstallTaskQueue;

import java.io.File;

public class HTApplication extends FrontiaApplication {

    public static boolean debugMode = false; // 调试模式
    private static String appName = "tool_welvavan";
    /**
     * Starts as a zeroed instance so that getDownloadCount has an object to return before any
     * update arrives.
     */
    private static DownloadStats downloadCount = new DownloadStats(0, 0);
    private static int unreadCount = 0;

    /**
     * Stays null until setMessageCount is called; BaseFrameActivity.refreshMsgBadge reads null as
     * a count of zero.
     */
    private static FeedStats messageCount = null;

    private static long downloadId = 0;
    public static boolean loggedIn = false;
    private static Context appContext;
    private static Toggles dataManager = null;

    public static void setUnreadCount(int unreadCount) {
        HTApplication.unreadCount = unreadCount;
    }

    public static void setDownloadId(long downloadId) {
        HTApplication.downloadId = downloadId;
    }

    public static void setMessageCount(FeedStats messageCount) {
        HTApplication.messageCount = messageCount;
    }

    /**
     * When an instance is already stored, its count and secondary values are overwritten in place
     * rather than the reference being replaced. Any object handed out earlier by getDownloadCount
     * therefore shows the new values. In that branch the argument's getters are called on it.
     */
    public static void setDownloadCount(DownloadStats downloadCount) {
        if(HTApplication.downloadCount==null)
            HTApplication.downloadCount = downloadCount;
        else{
            HTApplication.downloadCount.setCount(downloadCount.getCount());
            HTApplication.downloadCount.setSecondary(downloadCount.getSecondary());
        }
    }

    public static void setAppName(String appName) {
        HTApplication.appName = appName;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Toggles getDataManager() {
        return dataManager;
    }

    public static String getAppName() {
        return appName;
    }

    /**
     * If the field is null, a zeroed instance is recreated and stored first, so this never returns
     * null.
     */
    public static DownloadStats getDownloadCount() {
        if (downloadCount == null) {
            downloadCount = new DownloadStats(0, 0);
        }
        return downloadCount;
    }

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static FeedStats getMessageCount() {
        return messageCount;
    }

    public static long getDownloadId() {
        return downloadId;
    }

    /**
     * AppConfig is initialised with the application before its root and log directories are set.
     * initLogger must run after setLogDir, because it reads the log directory back from AppConfig.
     */
    private void initSdk() {
        com.welvavan.framework.AppConfig.getInstance().init(this);
        com.welvavan.framework.AppConfig.getInstance().setRootDir("huluxianoroot");
        com.welvavan.framework.AppConfig.getInstance().setLogDir(
                "huluxianoroot" + File.separator + "logs");
        initLogger();

        HandlerManager.getInstance().setHandler(new DefaultHandler());
        // 请求管理器
        HttpRequestManager.getInstance().init(this);
        AppLog.info(this, "------app init------");
    }

    /**
     * Logs go to a file named logs.txt under the configured log directory, with console output off
     * and level 1.
     */
    public void initLogger() {
        LogConfig config = new LogConfig();
        config.console = false;
        config.fileName = "logs.txt";
        config.level = 1;
        AppLog.init(com.welvavan.framework.AppConfig.getInstance().getLogDir().getAbsolutePath(),
                config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other step, because each init call below is passed this context.
        appContext = getApplicationContext();
        // Falls back to a fresh Toggles when the login manager has none, so getDataManager returns
        // non-null once onCreate has run.
        dataManager = LoginManager.getInstance().getToggles();
        if (dataManager == null) {
            dataManager = new Toggles();
        }
        PackageUtil.init();
        initSdk();
        // Started with an instance here, but stopped in onTerminate through a static call with the
        // same context.
        DownloadServiceManager downSm = new DownloadServiceManager();
        downSm.start(appContext);
        AppEnvironment.init(appContext);

        OverlayHelper.init(appContext);
        NativeDispatcher.init(appContext);

        Analytics.getInstance().init(appContext);

        InstallTaskQueue.getInstance().init(appContext);
        ScreenImageDatabase.init(appContext);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Uses the context saved in onCreate.
        DownloadServiceManager.stop(appContext);
    }
}
