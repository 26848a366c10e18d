/*
 * Load-more hook for SpecialZoneOneFragment: it allows paging while zoneInfo reports more > 0 and
 * then requests 40 more entries for specialId from zoneInfo.start.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.utils.LoadMoreListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class ZoneLoadMoreCallback implements LoadMoreListener
{
	final SpecialZoneOneFragment zone;

	ZoneLoadMoreCallback(SpecialZoneOneFragment frag)
	{
		zone = frag;
	}

	@Override
	public void onLoadMore()
	{
		if (zone.zoneInfo != null)
		{
			int start = zone.zoneInfo.start;
			SpecialZoneRequester.getInstance().requestSpecialZoneOne(zone.specialId, start, 40);
		}
	}

	@Override
	public boolean shouldLoadMore()
	{
		boolean hasMore = false;
		if (zone.zoneInfo == null)
		{
			// With nothing loaded, the load-more state is ended at once.
			zone.scrollListener.onLoadComplete();
		}
		else if (zone.zoneInfo.more > 0)
		{
			hasMore = true;
		}
		return hasMore;
	}
}
