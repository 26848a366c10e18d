package com.welvavan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.welvavan.gametools.ui.HTApplication;

import java.util.List;

/**
 * What the floating overlay asks of the system: the app in front, its label and process, memory,
 * and short messages. All calls use the application context.
 */
public class SystemUtil {

    private static Context context() {
        return HTApplication.getAppContext();
    }

    private static ActivityManager activityManager() {
        return (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** Shows text as a short toast; callable from any thread. */
    public static void showToast(final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static float getDensity() {
        return context().getResources().getDisplayMetrics().density;
    }

    /**
     * The label of an installed app (this app for null). "" for a system app or a package that is
     * not installed.
     */
    public static String getAppLabel(String packageName) {
        PackageManager pm = context().getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(
                    packageName == null ? context().getPackageName() : packageName, 0);
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return "";
            }
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The version name of an installed app (this app for null), or "". */
    public static String getVersionName(String packageName) {
        try {
            PackageInfo info = context().getPackageManager().getPackageInfo(
                    packageName == null ? context().getPackageName() : packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static List<ActivityManager.RunningAppProcessInfo> runningProcesses() {
        ActivityManager am = activityManager();
        return am == null ? null : am.getRunningAppProcesses();
    }

    /** The package of the process in the foreground, or "" when none is known. */
    public static String getForegroundPackage() {
        List<ActivityManager.RunningAppProcessInfo> processes = runningProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (process.pkgList != null && process.pkgList.length != 0) {
                        return process.pkgList[0];
                    }
                    return process.processName == null ? "" : process.processName;
                }
            }
        }
        return "";
    }

    /** The pid of the running process of a package, or 0 when it is not running. */
    public static int getPid(String packageName) {
        List<ActivityManager.RunningAppProcessInfo> processes = runningProcesses();
        if (packageName == null || processes == null) {
            return 0;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)) {
                return process.pid;
            }
            if (process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (packageName.equals(pkg)) {
                        return process.pid;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Frees memory for the process pid by ending the background processes of other apps. Returns
     * the memory gained in KB (0 when none).
     */
    public static int releaseProcessMemory(int pid) {
        ActivityManager am = activityManager();
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo before = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(before);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            int self = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid || process.pid == self || process.pkgList == null
                        || process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                    continue;
                }
                for (String pkg : process.pkgList) {
                    try {
                        am.killBackgroundProcesses(pkg);
                    } catch (SecurityException e) {
                        return 0;
                    }
                }
            }
        }
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(after);
        long gained = (after.availMem - before.availMem) / 1024;
        return gained > 0 ? (int) gained : 0;
    }

    /** Starts an installed app from its launcher entry; nothing happens when it has none. */
    public static void launchApp(String packageName) {
        if (packageName == null) {
            return;
        }
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        }
    }
}
