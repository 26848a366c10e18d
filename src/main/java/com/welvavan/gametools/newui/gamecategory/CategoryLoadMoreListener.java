/*
 * Drives paging for GameCategoryFragment, telling the scroll helper whether another page exists
 * and requesting it when asked.
 */
package com.welvavan.gametools.newui.gamecategory;

import com.welvavan.gametools.module.gmaedetail.GameDetailManager;
import com.welvavan.utils.LoadMoreListener;

class CategoryLoadMoreListener implements LoadMoreListener
{
	final GameCategoryFragment fragment;

	CategoryLoadMoreListener(GameCategoryFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onLoadMore()
	{
		// The next page starts at the offset kept from the last response and asks for 20 items.
		// Nothing is requested before the first page has arrived.
		if (this.fragment.detailInfo != null)
			GameDetailManager.getInstance().requestCategoryDetailList(fragment.specialId, this.fragment.detailInfo.start, 20);
	}

	public boolean shouldLoadMore()
	{
		// With no data yet, the helper is told loading is complete and false is returned.
		// Otherwise more pages exist only while more is positive.
		if (this.fragment.detailInfo == null) {
			this.fragment.loadMoreHelper.onLoadComplete();
		} else {
			return this.fragment.detailInfo.more > 0;
		}
		return false;
	}
}
