/*
 * Pull-to-refresh handler for SpecialZoneListFragment that re-requests the first page, 40 articles
 * from offset 0, of the fragment's topic item.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final SpecialZoneListFragment fragment;

	ListRefreshListener(SpecialZoneListFragment frag)
	{
		fragment = frag;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// refresh content
		if (fragment.item != null)
		{
			// Without an item there is no id to ask for, so the pull sends no request.
			SpecialZoneRequester.getInstance().requestSpecialZoneThree(fragment.item.id, 0, 40);
		}
	}
}
