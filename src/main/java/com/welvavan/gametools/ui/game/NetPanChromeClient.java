/*
 * Chrome client for NetPanActivity's WebView; progress changes go straight to the default
 * WebChromeClient handling.
 */
package com.welvavan.gametools.ui.game;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NetPanChromeClient extends WebChromeClient {
	final NetPanActivity activity;

	NetPanChromeClient(NetPanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
