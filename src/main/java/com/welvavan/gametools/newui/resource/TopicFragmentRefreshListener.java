/*
 * Forwards pull events to ResourceTopicFragment.instance rather than the stored owner: pull start
 * calls reload, pull end fetches page one.
 */
package com.welvavan.gametools.newui.resource;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

class TopicFragmentRefreshListener implements OnPullEventListener {
	final ResourceTopicFragment owner;
	TopicFragmentRefreshListener(ResourceTopicFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onPullStart() {
		ResourceTopicFragment.instance.reload();
	}
	@Override
	public void onPullEnd() {
		ResourceTopicFragment.instance.loadFirstPage();
	}
}
