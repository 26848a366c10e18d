/*
 * On pull-to-refresh, asks again for the first page (start 0, 20 items). RecommendInfoReceiver
 * replaces, rather than appends, a result whose start is 20 or less.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;

class RecommendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final RecommendFragment fragment;

	RecommendRefreshListener(RecommendFragment instance) {
		fragment = instance;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.specInfo != null) {
			GameDetailManager.getInstance().requestGameRecommendList(0, 20, fragment.specInfo.id);
		}
	}

}
