/*
 * Each refresh calls MessageHistoryView.loadData, which fetches the first page and clears the
 * message count and notifications.
 */
package com.welvavan.gametools.ui.Profile;

import com.welvavan.widget.pulltorefresh.OnRefreshListener;

final class MessageRefreshListener implements OnRefreshListener {

	MessageRefreshListener(MessageHistoryView messagehistoryview) {
		history = messagehistoryview;
	}

	@Override
	public void onRefresh() {
		history.loadData();
	}

	final MessageHistoryView history;
}
