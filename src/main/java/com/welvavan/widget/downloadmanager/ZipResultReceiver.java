package com.welvavan.widget.downloadmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the zip result of one hpk task: the session is marked unzipped (Success) or UnzippFail,
 * then the installer waiting on the lock is woken.
 */
final class ZipResultReceiver extends BroadcastReceiver {
    private final SessionInstaller installer;
    private final String taskId;
    private final Object lock;

    ZipResultReceiver(SessionInstaller installer, String taskId, Object lock) {
        this.installer = installer;
        this.taskId = taskId;
        this.lock = lock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (taskId == null || !taskId.equals(intent.getStringExtra("taskid"))) {
            return;
        }
        boolean success = intent.getIntExtra("success", 0) == 1;
        installer.session.setStatusByInstaller(success ? DownloadStatus.Success : DownloadStatus.UnzippFail);
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
