/*
 * Updates the download session of the game shown in the detail activity from installer broadcasts.
 * It sets the session's progress text and maps the status code to a DownloadStatus.
 */
package com.welvavan.gametools.ui.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.widget.downloadmanager.DownloadStatus;
import com.welvavan.widget.downloadmanager.OperationSession;
import com.welvavan.widget.downloadmanager.SessionManager;

class GameDetailInstallReceiver extends BroadcastReceiver {
	final GameDetailActivity activity;

	GameDetailInstallReceiver(GameDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String taskidx = intent.getStringExtra("taskid");
		String proc = intent.getStringExtra("proc");
		// A missing status extra reads as 0, which maps to UnzippFail.
		int status = intent.getIntExtra("status", 0);
		// Broadcasts without a task id, or arriving before the detail item exists, are dropped.
		if (taskidx == null || activity.detailItem == null) return;
		String appid = String.valueOf(activity.detailItem.getAppID());
		// Task ids are "hpk" plus the app id, so only the shown game's task matches.
		if (("hpk" + appid).equals(taskidx)) {
			OperationSession session = SessionManager.getInstance().getSessionById(appid);
			if (session == null) return;
			session.setRadio(proc);
			// Codes other than 1, 0 and -1 leave the status unchanged, though the progress has
			// already been set.
			switch (status) {
				case 1:
					session.setStatusByInstaller(DownloadStatus.Success);
					break;
				case 0:
					session.setStatusByInstaller(DownloadStatus.UnzippFail);
					break;
				case -1:
					session.setStatusByInstaller(DownloadStatus.Unzipping);
					break;
			}
		}
	}
}
