/*
 * Passes pull events to a CreditSendView: a pull start re-runs its request without resetting
 * paging, and a pull end reloads the first page.
 */
package com.welvavan.gametools.ui.Profile;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

final class CreditLoadListener implements OnPullEventListener {

	CreditLoadListener(CreditSendView creditsendview) {
		view = creditsendview;
	}

	@Override
	public void onPullStart() {
		view.reload();
	}

	@Override
	public void onPullEnd() {
		view.loadData();
	}

	final CreditSendView view;
}
