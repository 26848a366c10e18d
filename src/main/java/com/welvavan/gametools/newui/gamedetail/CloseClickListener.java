/*
 * Closes the owning GameStrategyActivity by calling finish when the view is clicked.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

	final GameStrategyActivity activity;

	CloseClickListener(GameStrategyActivity instance) {
		activity = instance;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
