/*
 * Pull-to-refresh handler for SpecialZoneOneFragment that re-requests the first 40 entries for its
 * specialId from offset 0.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class ZonePullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final SpecialZoneOneFragment zone;

	ZonePullRefreshListener(SpecialZoneOneFragment frag)
	{
		zone = frag;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// refresh content
		SpecialZoneRequester.getInstance().requestSpecialZoneOne(zone.specialId, 0, 40);
	}
}
