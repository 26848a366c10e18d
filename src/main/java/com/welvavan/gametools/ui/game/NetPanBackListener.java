package com.welvavan.gametools.ui.game;

import android.view.View;

class NetPanBackListener implements View.OnClickListener {
	final NetPanActivity activity;

	NetPanBackListener(NetPanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only the exact string "false" steps back in web history. Any other value closes the
		// activity.
		if (activity.backMode.equals("false")) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
