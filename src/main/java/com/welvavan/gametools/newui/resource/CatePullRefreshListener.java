/*
 * Sends pull events on the category list to its fragment. onPullStart calls refresh and onPullEnd
 * calls loadMore, both through fragmentRef, which onCreate sets to the fragment itself.
 */
package com.welvavan.gametools.newui.resource;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

class CatePullRefreshListener implements OnPullEventListener {
    final ResourceCateFragment fragment;
	CatePullRefreshListener(ResourceCateFragment cateFragment) { fragment = cateFragment; }
    @Override
	public void onPullStart() { fragment.fragmentRef.refresh(); }
	@Override
	public void onPullEnd() { fragment.fragmentRef.loadMore(); }
	
}
