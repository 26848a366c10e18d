/*
 * Passes pull events to a MessageHistoryView: a pull start re-runs the request as it stands, and a
 * pull end reloads from the first page.
 */
package com.welvavan.gametools.ui.Profile;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

final class MessageLoadListener implements OnPullEventListener {

	MessageLoadListener(MessageHistoryView messagehistoryview) {
		history = messagehistoryview;
	}

	@Override
	public void onPullStart() {
		history.reload();
	}

	@Override
	public void onPullEnd() {
		history.loadData();
	}

	final MessageHistoryView history;
}
