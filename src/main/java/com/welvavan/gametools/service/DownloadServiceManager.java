package com.welvavan.gametools.service;

import android.content.Context;

import com.welvavan.framework.log.AppLog;
import com.welvavan.widget.downloadmanager.SessionManager;

/**
 * Starts the download engine with the app: SessionManager loads the stored download sessions and
 * from then on schedules and installs them.
 */
public class DownloadServiceManager {

    public void start(Context context) {
        SessionManager.init(context);
        AppLog.info(this, "download service started");
    }

    /**
     * Downloads run in the system download manager and every change is already stored, so
     * nothing is left to save here.
     */
    public static void stop(Context context) {
        AppLog.info("DownloadServiceManager", "download service stopped");
    }
}
