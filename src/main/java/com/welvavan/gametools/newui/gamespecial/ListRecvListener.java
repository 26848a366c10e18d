/*
 * Handles event 8 by merging each reply into SpecialZoneListFragment's detail and refilling the
 * adapter from the accumulated article list.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.event.EventHandler;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoThreeItemInfo;

class ListRecvListener extends FrameworkEventListener
{
	final SpecialZoneListFragment fragment;

	ListRecvListener(SpecialZoneListFragment frag)
	{
		fragment = frag;
	}

	@EventHandler(event = 8)
	public void onRecvSpecialZoneThree(SpecialZoneInfoThreeItemInfo info, int id)
	{
		AppLog.debug(fragment, "onRecvSpecialZoneThree info = " + info + ", id = " + id);
		
		// Each list fragment registers its own listener, so only the one whose item id matches
		// reacts.
		if(id == fragment.item.id)
		{
			fragment.listView.onRefreshComplete();
			fragment.scrollListener.onLoadComplete();

			if (fragment.adapter != null && info.isSucc())
			{
				// A start above 40 is taken as a later page and appended with its new start and
				// more; otherwise the reply replaces detail.
				if (info.start > 40)
				{
					fragment.detail.start = info.start;
					fragment.detail.more = info.more;
					fragment.detail.articlelist.addAll(info.articlelist);
				}
				else
				{
					fragment.detail = info;
				}
				// Passing true clears the adapter first, so it shows exactly detail's full list.
				fragment.adapter.updateItems(fragment.detail.articlelist, true);
			}
		}
	}
}
