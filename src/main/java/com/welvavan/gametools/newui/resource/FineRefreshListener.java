package com.welvavan.gametools.newui.resource;

import com.welvavan.widget.pulltorefresh.i;

 /**
  * Calls go through the static instance, not the stored fragment.
  */
 class FineRefreshListener implements i{
     final ResourceFineFragment fragment;
     FineRefreshListener(ResourceFineFragment FineFragment){fragment = FineFragment;}
	 @Override
	public void a() { ResourceFineFragment.instance.refresh(); }
	 @Override
	public void b() { ResourceFineFragment.instance.loadMore(); }
}
