/*
 * Sends pull events to the static ResourceFineFragment.instance rather than to the fragment passed
 * in. onPullStart refreshes and onPullEnd loads more.
 */
package com.welvavan.gametools.newui.resource;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

 class FineRefreshListener implements OnPullEventListener {
     final ResourceFineFragment fragment;
     FineRefreshListener(ResourceFineFragment FineFragment){fragment = FineFragment;}
	 @Override
	public void onPullStart() { ResourceFineFragment.instance.refresh(); }
	 @Override
	public void onPullEnd() { ResourceFineFragment.instance.loadMore(); }
}
