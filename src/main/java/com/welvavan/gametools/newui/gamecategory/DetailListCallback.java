/*
 * Receives category article list responses from the event bus and merges them into the fragment's
 * stored data and adapter.
 */
package com.welvavan.gametools.newui.gamecategory;

import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.event.EventHandler;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.gmaedetail.GameCategoryDetaiListInfo;

class DetailListCallback extends FrameworkEventListener
{
	final GameCategoryFragment fragment;

	DetailListCallback(GameCategoryFragment fragment)
	{
		this.fragment = fragment;
	}

	@EventHandler(id=13)
	public void onRecvCategeryDetailList(GameCategoryDetaiListInfo info) {

		AppLog.debug(fragment, "onRecvCategeryDetailList info = " + info);

		// Both loading indicators are stopped before the result is checked, so they also stop on a
		// failed response or when no adapter exists.
		fragment.listView.onRefreshComplete();
		this.fragment.loadMoreHelper.onLoadComplete();
		if ((fragment.adapter == null) || (!info.isSucc())) {
			return;
		}
		// A start beyond the first page means this is a further page to append
		if (info.start > 20) {
			// This append path needs detailInfo to be non-null already. A response with start 40
			// updates start and more and appends its articles, while a start of 20 or less
			// replaces detailInfo entirely.
			fragment.detailInfo.start = info.start;
			fragment.detailInfo.more = info.more;
			fragment.detailInfo.articlelist.addAll(info.articlelist);
		} else {
			fragment.detailInfo = info;
		}
		// The adapter is rebuilt from the full merged list each time, rather than only the new
		// page being added.
		fragment.adapter.setItems(fragment.detailInfo.articlelist, true);
	}
}
