/*
 * Drives installation of finished downloads through one background thread. queueInstalls moves
 * every DownloadSuccess session to InstallQueue, then dispatchNextInstall sorts the queued
 * sessions by status and hands the first to InstallHandler as message 10002; a handled 10002 posts
 * 10001, which repeats the cycle until nothing is queued. installGame starts an install for one
 * game, loading its session from the download provider when it is not in memory. A
 * PackageAddedReceiver registered here marks sessions Success when their package appears.
 */
package com.welvavan.widget.downloadmanager;

import android.content.Context;
import android.database.Cursor;
import android.os.HandlerThread;

import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.jni.InstallerJni;
import com.welvavan.utils.PackageUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Handles downloaded completed sessions and installs them
 */
final class InstallManager {
    SessionManager manager;
    Context context;
    /**
     * True while InstallHandler runs an installer; a 10002 message handled while it is true is
     * dropped.
     */
    boolean busy = false;

    public InstallManager(Context context, SessionManager manager) {
        this.manager = manager;
        this.context = context;
        String path = PackageUtil.getStorageDir(false);
        // The native installer is set up with the non-external storage directory before the
        // handler thread starts.
        InstallerJni.getInstance().InitInstallerJni(HTApplication.getAppContext(),
                path);
        HandlerThread handlerThread = new HandlerThread(
                "");
        // The thread is started before getLooper is called so the handler has a looper to bind to.
        handlerThread.start();
        handler = new InstallHandler(this, handlerThread.getLooper());
        BroadcastHelper
                .registerPackAddSubReceiver(new PackageAddedReceiver(this));
    }

    private InstallHandler handler;

    synchronized void setBusy(boolean busy) {
        this.busy = busy;
    }

    final void queueInstalls() {
        OperationSession[] sessions = manager
                .getSessionsByStatus(new DownloadStatus[] { DownloadStatus.DownloadSuccess });
        // Each DownloadSuccess session is moved to InstallQueue and updated through the context
        // before the next install is chosen.
        for (OperationSession session : sessions) {
            session.setStatus(DownloadStatus.InstallQueue);
            session.update(context);
        }
        dispatchNextInstall();
    }

    private void dispatchNextInstall() {
        OperationSession[] sessions = manager
                .getSessionsMatching(new InstallQueueFilter(this));
        if (sessions.length == 0)
            return;

        // Copied into a list so Collections.sort can order it; higher status ordinals come first,
        // so InstallQueue sessions are picked before DownloadSuccess ones.
        ArrayList<OperationSession> temp = new ArrayList<OperationSession>();
        for (OperationSession session : sessions)
            temp.add(session);

        Collections.sort(temp, new SessionStatusComparator(this));
        for (OperationSession session : temp)
            ;
        if (temp.size() != 0) {
            // A pending 10001 is dropped because a 10002 that runs an install posts its own 10001
            // afterwards, which avoids a second queue pass.
            if (handler.hasMessages(10001)) {
                handler.removeMessages(10001);
            }
            handler.sendMessage(handler.obtainMessage(10002, temp.get(0)));
        }
    }

    void triggerQueue() {
        handler.sendEmptyMessage(10001);
    }

    public void installGame(String gameId) {
        OperationSession session = manager.getSessionById(gameId);
        Cursor cusor = null;
        if (session == null) {
            try {
                // When the session is not in memory it is rebuilt from the first provider row for
                // this app id and stored in the manager; no row, or any failure in the query,
                // shows a deleted-task toast and ends the call.
                cusor = context.getContentResolver().query(
                        DownloadContract.CONTENT_URI, DownloadContract.PROJECTION,
                        "app_id=?", new String[] { gameId }, null);
                if (cusor.moveToFirst()) {
                    session = new OperationSession(manager, cusor);
                    manager.putSession(session);
                } else {
                    ToastUtil.showToast(HTApplication.getAppContext(), "该下载任务已经被删除了，无法安装");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(HTApplication.getAppContext(), "该下载任务已经被删除了，无法安装");
            } finally {
                if (cusor != null) {
                    cusor.close();
                }
            }
            if (session == null) {
                return;
            }
        }
        // Sessions whose status comes before DownloadSuccess are refused with a not-yet-downloaded
        // toast. Otherwise the session is queued when its package name is invalid, its package is
        // not installed, or its status ordinal is at most Success; a valid, installed package with
        // a later status is left as is.
        if (session.getStatus().ordinal() < DownloadStatus.DownloadSuccess.ordinal()) {
            ToastUtil.showToast(HTApplication.getAppContext(), "该任务还没下载完，无法安装");
        } else if (!session.isPackNameValid()
                || !PackageUtil.isPackageInstalled(session.getPackageName())
                || session.getStatus().ordinal() <= DownloadStatus.Success.ordinal()) {
            session.setStatus(DownloadStatus.InstallQueue);
            dispatchNextInstall();
        }
    }
}
