package com.welvavan.gametools.newui.gamedetail;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.utils.FileDownloadTask;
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
		dialog.dismiss();

		// Every download goes to the same file name under PackageUtil.getBaseDir(). Results go to
		// DownloadCallback.
		FileDownloadTask downloadTask = new FileDownloadTask(activity, PackageUtil.getBaseDir() + "huluxianoroot.apk",
				true, new DownloadCallback(activity));
		downloadTask.execute(url);
	}

}
