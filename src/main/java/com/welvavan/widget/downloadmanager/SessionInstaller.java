/*
 * Carries out the install step for one downloaded session, chosen by its file suffix: video files
 * are opened, apk files go to the system installer, and hpk archives are unpacked through
 * InstallTaskQueue before the extracted apk is installed. For hpk the calling thread blocks until
 * lockDone is notified or ten minutes pass, so execute must not run on the main thread. execute
 * returns the same session with its new status, and InstallHandler then updates it.
 */
package com.welvavan.widget.downloadmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.service.BroadcastHelper;
import com.welvavan.gametools.widget.FileSuffix;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.utils.PackageUtil;
import com.welvavan.widget.InstallTaskQueue;

final class SessionInstaller {
    private SessionManager manager;
    private Object lock = new Object();

    OperationSession session;
    Context context;
    private int lastResult = Integer.MIN_VALUE;

    public SessionInstaller(Context context, OperationSession session, SessionManager manager) {
        this.session = session;
        this.context = context;
        this.manager = manager;
    }

    public OperationSession execute() {
        FileSuffix suffix = session.getFileSuffix();
        // For suffix other, the manager's finishDownload runs first and the suffix is read again
        // before a branch is chosen.
        if (suffix.ordinal() == FileSuffix.other.ordinal()) {
            manager.finishDownload(session);
            suffix = session.getFileSuffix();
        }
        AppLog.debug(context, "enter execute gameid:%s, status:%d, fileSuffix:%d",
                session.getGameId(), session.getStatus().ordinal(), suffix.ordinal());
        if (FileSuffix.rmvb == suffix || FileSuffix.mp4 == suffix) {
            session.setStatus(DownloadStatus.Success);
            ToastUtil.openFile(context, session.getPath(), suffix);
        } else if (FileSuffix.apk == suffix) {
            session.setStatus(DownloadStatus.Installing);
            ToastUtil.installApk(session.getPath());
        } else if (FileSuffix.hpk == suffix) {
            session.setStatus(DownloadStatus.Unzipping);
            String taskId = null;
            Object lockDone = new Object();

            // A task id is built only for paths longer than five characters; otherwise it stays
            // null and no result receiver is registered.
            if (session.getPath() != null && session.getPath().length() > 5) {
                taskId = "hpk" + session.getGameId();
            }

            boolean isSd = (session.getSd() == StorageLocation.External) ? true : false;
            String path = PackageUtil.getStorageDir(isSd);
            // Without room for the session's total size in the target storage, the session fails
            // with reason 40002 and unzip status 0 is broadcast before anything is queued.
            if (!PackageUtil.hasEnoughSpace(path, session.getTotal())) {
                session.setStatusByInstaller(DownloadStatus.UnzippFail);
                session.setReason(40002);
                BroadcastHelper.sendUnzipStatus(taskId, "", 0);
                return session;
            }

            BroadcastReceiver recvRet = new ZipResultReceiver(this, taskId, lockDone);

            if (taskId != null) {
                IntentFilter iFilter = new IntentFilter("com.welvavan.gametools.action.broadcast.zipret");
                context.registerReceiver(recvRet, iFilter);
            }

            String tmpPath = PackageUtil.getCachePath() + "tmp.apk";
            String infoPath = PackageUtil.getCachePath() + "info.txt";
            AppLog.debug(this, "taskid(%s) path(%s) tmppath(%s) infopath(%s) sd(%s)", taskId,
                    session.getPath(), tmpPath, infoPath, path);
            // The task is queued while holding lockDone, so code that synchronizes on lockDone to
            // notify cannot do so before wait has released the lock; the wait ends on notify or
            // after 600000 ms.
            synchronized (lockDone) {
                InstallTaskQueue.getInstance().addHpkTask(taskId, session.getPath(), tmpPath, infoPath,
                        path);
                try {
                    lockDone.wait(600000/* 10min wait */);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            try {
                // Unregistering is wrapped because the receiver was never registered when taskId
                // is null, and unregisterReceiver then throws.
                context.unregisterReceiver(recvRet);
            } catch (Exception e) {
            }

            if (session.getStatus() == DownloadStatus.Success) {// 从解压服务返回的状态
                // The package name is read from the extracted tmp.apk and stored on the session
                // before the installer opens, so PackageAddedReceiver can later match the session
                // by it.
                String pkgName = PackageUtil.getApkPackageName(context, tmpPath);
                session.setPackageName(pkgName);
                BroadcastHelper.sendUnzipStatus(taskId, "", 1);
                ToastUtil.installApk(tmpPath);
            } else {
                BroadcastHelper.sendUnzipStatus(taskId, "", 0);
            }
        } else {
            // Any other suffix is marked InstallFail with no further action.
            session.setStatus(DownloadStatus.InstallFail);
        }

        return session;
    }
}
