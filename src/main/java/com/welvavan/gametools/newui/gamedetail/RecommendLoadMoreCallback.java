/*
 * Drives paging for RecommendFragment's ListScrollListener. shouldLoadMore allows a load only when
 * a result is held and its more count is positive. onLoadMore then requests the next 20 items,
 * starting from recommendInfo.start.
 */
package com.welvavan.gametools.newui.gamedetail;

import com.welvavan.gametools.module.gmaedetail.GameDetailManager;
import com.welvavan.utils.LoadMoreListener;

class RecommendLoadMoreCallback implements LoadMoreListener {

	final RecommendFragment fragment;

	RecommendLoadMoreCallback(RecommendFragment instance) {
		fragment = instance;
	}

	@Override
	public void onLoadMore() {
		if (fragment.specInfo != null && fragment.recommendInfo != null) {
			GameDetailManager.getInstance().requestGameRecommendList(fragment.recommendInfo.start, 20,
					fragment.specInfo.id);
		}
	}

	@Override
	public boolean shouldLoadMore() {
		boolean canLoad = false;
		if (fragment.recommendInfo == null) {
			// With no data yet no request is made, so the helper's loading state is cleared here
			// rather than by RecommendInfoReceiver.
			fragment.scrollHelper.onLoadComplete();
		} else if (fragment.recommendInfo.more > 0) {
			canLoad = true;
		}
		return canLoad;
	}

}
