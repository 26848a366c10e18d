/*
 * Handles pull-to-refresh on the category list by requesting the first page again. The response
 * then arrives through DetailListCallback.
 */
package com.welvavan.gametools.newui.gamecategory;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final GameCategoryFragment fragment;

	RefreshListener(GameCategoryFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// Asks for offset 0 and 20 items, the same request the fragment makes on first creation.
		GameDetailManager.getInstance().requestCategoryDetailList(fragment.specialId, 0, 20);
	}
}
