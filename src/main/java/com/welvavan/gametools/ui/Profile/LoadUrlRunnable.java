/*
 * Holds a WebView and a URL and loads that URL into the view each time run is called; WebView
 * calls must happen on the UI thread, so it has to run there.
 */
package com.welvavan.gametools.ui.Profile;

import android.webkit.WebView;

final class LoadUrlRunnable implements Runnable {

	private final WebView webView;
	private final String url;
	private final ProfileScoreActivity activity;

	LoadUrlRunnable(ProfileScoreActivity profilescoreactivity, WebView webview, String s) {
		activity = profilescoreactivity;
		webView = webview;
		url = s;
	}

	public void run() {
		webView.loadUrl(url);
	}
}
