/*
 * On pull-to-refresh, asks again for the category list of the fragment's spec. The answer comes
 * back through CategoryInfoReceiver.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gmaedetail.GameDetailManager;

class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final CategoryFragment fragment;

	CategoryRefreshListener(CategoryFragment instance) {
		fragment = instance;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// specInfo is null when the fragment had neither arguments nor saved state, and then no
		// request is sent.
		if (fragment.specInfo != null) {
			GameDetailManager.getInstance().requestCategoryList(fragment.specInfo.id);
		}
	}

}
