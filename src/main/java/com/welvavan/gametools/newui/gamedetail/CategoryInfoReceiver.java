/*
 * Takes category-list results from the event bus under notify id 10 and puts successful ones into
 * CategoryFragment's adapter.
 */
package com.welvavan.gametools.newui.gamedetail;

import com.welvavan.framework.event.EventNotify;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.gmaedetail.GameCategoryInfo;

class CategoryInfoReceiver extends FrameworkEventListener {

	final CategoryFragment fragment;

	CategoryInfoReceiver(CategoryFragment instance) {
		fragment = instance;
	}

	@EventNotify(id = 10)
	public void onRecvCategory(GameCategoryInfo info) {
		AppLog.d(fragment, "onRecvCategory info = " + info);
		// The spinner is stopped for every result, failed ones included, so a failed request does
		// not leave the list refreshing.
		fragment.listView.onRefreshComplete();
		if (fragment.adapter != null && info.isSucc()) {
			fragment.categoryInfo = info;
			fragment.adapter.setItems(fragment.categoryInfo.categorylist, true);
		}
	}

}
