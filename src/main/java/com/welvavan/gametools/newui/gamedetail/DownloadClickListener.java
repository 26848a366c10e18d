/*
 * Starts a download of the given URL from a dialog button. It dismisses the dialog, then runs a
 * DownloadTask that saves to a fixed file under the package root path and reports through
 * DownloadCallback.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.utils.DownloadTask;
import com.welvavan.utils.PackageUtil;

class DownloadClickListener implements android.view.View.OnClickListener {

	final GameStrategyActivity activity;

	private final String url;

	private final AlertDialog dialog;

	DownloadClickListener(GameStrategyActivity instance, AlertDialog d, String url) {
		activity = instance;
		dialog = d;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		// The dialog is closed first so that it does not stay on screen while the task runs.
		dialog.dismiss();

		// Every download goes to the same file name under PackageUtil.getRootPath(). Results go to
		// DownloadCallback.
		DownloadTask downloadTask = new DownloadTask(activity, PackageUtil.getRootPath() + "huluxianoroot.apk",
				true, new DownloadCallback(activity));
		downloadTask.execute(url);
	}

}
