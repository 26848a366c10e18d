/*
 * Takes recommend-list results under notify id 2. It ends the load-more and pull-to-refresh
 * states, then merges a successful result into the fragment's recommendInfo and passes the merged
 * lists to the adapter.
 */
package com.welvavan.gametools.newui.gamedetail;

import com.welvavan.framework.event.EventNotify;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo;

class RecommendInfoReceiver extends FrameworkEventListener {

	final RecommendFragment fragment;

	RecommendInfoReceiver(RecommendFragment instance) {
		fragment = instance;
	}

	@EventNotify(id = 2)
	public void onRecvRecommendInfo(GameRecommendInfo info) {
		AppLog.d(fragment, "onRecvRecommendInfo info = " + info);

		fragment.scrollHelper.onLoadComplete();
		fragment.listView.onRefreshComplete();

		if (fragment.adapter != null && info.isSucc()) {
			// a start beyond the first page means a further page: append it
			if (info.start > 20) {
				fragment.recommendInfo.start = info.start;
				fragment.recommendInfo.more = info.more;
				fragment.recommendInfo.articlelist.addAll(info.articlelist);
			} else {
				fragment.recommendInfo = info;
			}

			// The adapter always receives the full merged lists, not only the newest page.
			fragment.adapter.setData(fragment.recommendInfo.articlelist, fragment.recommendInfo.menulist, true);
		}
	}

}
