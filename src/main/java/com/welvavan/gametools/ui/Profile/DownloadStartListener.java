/*
 * Handles WebView download requests by passing only the URL to ToastUtil.startDownload, with the
 * score activity as context; the MIME type, length and other arguments are ignored.
 */
package com.welvavan.gametools.ui.Profile;

import android.webkit.DownloadListener;

import com.welvavan.gametools.widget.ToastUtil;

final class DownloadStartListener implements DownloadListener {

	DownloadStartListener(ProfileScoreActivity profilescoreactivity) {
		activity = profilescoreactivity;
	}

	public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
		ToastUtil.startDownload(activity, url);
	}

	private final ProfileScoreActivity activity;
}
