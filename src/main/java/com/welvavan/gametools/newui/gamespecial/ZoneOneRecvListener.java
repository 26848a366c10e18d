/*
 * Handles event 6 for SpecialZoneOneFragment, merging each successful reply into zoneInfo and
 * refreshing the header texts and the adapter from it.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.event.EventHandler;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoOne;

class ZoneOneRecvListener extends FrameworkEventListener
{
	final SpecialZoneOneFragment zone;

	ZoneOneRecvListener(SpecialZoneOneFragment frag)
	{
		zone = frag;
	}

	@EventHandler(event = 6)
	public void onRecvSpecialZoneOne(SpecialZoneInfoOne info)
	{
		AppLog.debug(zone, "onRecvSpecialZoneOne info = " + info);
		// Both loading indicators are stopped first, whatever the reply holds.
		zone.listView.onRefreshComplete();
		zone.scrollListener.onLoadComplete();

		if (zone.adapter != null && info.isSucc())
		{
			// A start above 40 appends the topics and takes the new start and more; otherwise the
			// reply replaces zoneInfo.
			if (info.start > 40)
			{
				zone.zoneInfo.start = info.start;
				zone.zoneInfo.more = info.more;
				zone.zoneInfo.topiclist.addAll(info.topiclist);
			}
			else
			{
				zone.zoneInfo = info;
			}
			zone.titleView.setText(zone.zoneInfo.topic.name);
			zone.descView.setText(zone.zoneInfo.topic.desc);
			zone.adapter.setItems(zone.zoneInfo.topiclist, true);
			zone.setHeaderTitle(zone.zoneInfo.topic.name);
		}

	}
}
