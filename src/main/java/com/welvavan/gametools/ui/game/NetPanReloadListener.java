/*
 * Click handler that reloads the current page in the activity's WebView.
 */
package com.welvavan.gametools.ui.game;

import android.view.View;

class NetPanReloadListener implements View.OnClickListener {
	final NetPanActivity activity;

	NetPanReloadListener(NetPanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.reload();
	}
}
