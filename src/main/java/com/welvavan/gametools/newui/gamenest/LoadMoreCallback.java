/*
 * Drives paging for an ArticleNestFragment: shouldLoadMore answers true only when the loaded data
 * reports more > 0, and onLoadMore then asks NestManager for 40 entries from nestData.start.
 */
package com.welvavan.gametools.newui.gamenest;

import com.welvavan.utils.LoadMoreListener;
import com.welvavan.gametools.module.gamenest.NestManager;

class LoadMoreCallback implements LoadMoreListener
{
	final ArticleNestFragment fragment;

	LoadMoreCallback(ArticleNestFragment frag)
	{
		fragment = frag;
	}

	@Override
	public void onLoadMore()
	{
		if (fragment.nestData != null)
		{
			NestManager.getInstance().requestNestMore(fragment.openId, fragment.nestData.start, 40, fragment.openUri);
		}
	}

	@Override
	public boolean shouldLoadMore()
	{
		boolean hasMore = false;
		if (fragment.nestData == null)
		{
			// With no data yet, the pending load state is ended so the list does not stay waiting.
			fragment.pullHelper.onLoadComplete();
		}
		else if (fragment.nestData.more > 0)
		{
			hasMore = true;
		}

		return hasMore;
	}
}
