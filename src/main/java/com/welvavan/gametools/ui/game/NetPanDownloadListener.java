/*
 * Passes any download the WebView starts to ToastUtil.startDownload with only the URL. The user
 * agent, disposition, MIME type and length are not passed on.
 */
package com.welvavan.gametools.ui.game;

import android.webkit.DownloadListener;

import com.welvavan.gametools.widget.ToastUtil;

class NetPanDownloadListener implements DownloadListener {
	final NetPanActivity activity;

	NetPanDownloadListener(NetPanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		ToastUtil.startDownload(activity, url);
	}
}
