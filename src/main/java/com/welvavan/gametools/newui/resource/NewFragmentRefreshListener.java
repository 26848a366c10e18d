/*
 * Forwards pull-to-refresh events to the fragment held in ResourceNewFragment.instance, not to the
 * stored owner: pull start reloads, pull end fetches page one.
 */
package com.welvavan.gametools.newui.resource;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

class NewFragmentRefreshListener implements OnPullEventListener {
	final ResourceNewFragment owner;
	NewFragmentRefreshListener(ResourceNewFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onPullStart() {
		ResourceNewFragment.instance.reload();
	}
	@Override
	public void onPullEnd() {
		ResourceNewFragment.instance.loadFirstPage();
	}
}
