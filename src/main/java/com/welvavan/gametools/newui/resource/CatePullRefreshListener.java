package com.welvavan.gametools.newui.resource;

import com.welvavan.widget.pulltorefresh.i;

class CatePullRefreshListener implements i {
    final ResourceCateFragment fragment;
	CatePullRefreshListener(ResourceCateFragment cateFragment) { fragment = cateFragment; }
    @Override
	public void a() { fragment.fragmentRef.refresh(); }
	@Override
	public void b() { fragment.fragmentRef.loadMore(); }
	
}
