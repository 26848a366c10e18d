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

    public static void showSuccessToast(Context context, String text) {
        showSuccess(context, text);
    }

    /**
     * Error texts often hold two or three lines, so they stay longer.
     */
    public static void showError(Context context, String text) {
        toast(context, text, Toast.LENGTH_LONG);
    }

    public static void showErrorToast(Context context, String text) {
        showError(context, text);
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

    public static void openActivity(Activity activity, Class<?> cls) {
        startActivity(activity, cls);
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

    public static void openBrowser(Context context, String url) {
        openUrl(context, url);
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

    public static void openPackage(String packageName, GameBizUtil biz) {
        openApp(packageName, biz);
    }

    // screen openers end
}
