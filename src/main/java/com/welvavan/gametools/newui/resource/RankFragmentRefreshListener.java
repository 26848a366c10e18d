/*
 * Forwards pull-to-refresh events through the owner's self field: pull start calls reload, pull
 * end calls loadFirstPage.
 */
package com.welvavan.gametools.newui.resource;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

class RankFragmentRefreshListener implements OnPullEventListener {
	final ResourceRankFragment owner;
	RankFragmentRefreshListener(ResourceRankFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onPullStart() {
		owner.self.reload();
	}
	@Override
	public void onPullEnd() {
		owner.self.loadFirstPage();
	}
}
