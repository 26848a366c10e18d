/*
 * Load-more hook for SpecialZoneListFragment: paging goes on while the fragment's detail reports
 * more > 0, each step requesting 40 articles of the fragment's item from detail.start.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.utils.LoadMoreListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class ListLoadMoreCallback implements LoadMoreListener
{
	final SpecialZoneListFragment fragment;

	ListLoadMoreCallback(SpecialZoneListFragment frag)
	{
		fragment = frag;
	}

	@Override
	public void onLoadMore()
	{
		// Both the loaded page and the topic item are needed; without either, nothing is
		// requested.
		if (fragment.detail != null && fragment.item != null)
		{
			int start = fragment.detail.start;
			SpecialZoneRequester.getInstance().requestSpecialZoneThree(fragment.item.id, start, 40);
		}
	}

	@Override
	public boolean shouldLoadMore()
	{
		boolean hasMore = false;
		if (fragment.detail == null)
		{
			fragment.scrollListener.onLoadComplete();
		}
		else if (fragment.detail.more > 0)
		{
			hasMore = true;
		}
		return hasMore;
	}
}
