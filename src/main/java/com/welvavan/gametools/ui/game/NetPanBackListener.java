package com.welvavan.gametools.ui.game;

import android.view.View;

class NetPanBackListener implements View.OnClickListener {
	final NetPanActivity activity;

	NetPanBackListener(NetPanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the exact string "false" steps back in web history, while there is any. Otherwise,
		// or with any other value, the activity closes.
		if (activity.backMode.equals("false") && activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
