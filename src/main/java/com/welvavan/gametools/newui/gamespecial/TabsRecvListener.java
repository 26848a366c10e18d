/*
 * Handles event 11 by storing the reply in SpecialZoneTabFragment and rebuilding its pager, tab
 * strip and header texts.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.event.EventHandler;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoOne;

class TabsRecvListener extends FrameworkEventListener
{
	final SpecialZoneTabFragment fragment;

	TabsRecvListener(SpecialZoneTabFragment frag)
	{
		fragment = frag;
	}

	@EventHandler(event = 11)
	public void onRecvTabs(SpecialZoneInfoOne info)
	{
		AppLog.debug(fragment, "onRecvTabs info = " + info);
		// A null or unsuccessful reply changes nothing, so views from an earlier reply stay.
		if (info != null && info.isSucc())
		{
			fragment.zoneInfo = info;
			// Each success builds a new adapter; the pager gets it before the strip is bound, so
			// the strip reads the new page titles.
			fragment.tabsAdapter = new SpecialZonePagerAdapter(fragment, fragment.getChildFragmentManager(), info);
			fragment.viewPager.setAdapter(fragment.tabsAdapter);
			fragment.tabStrip.setViewPager(fragment.viewPager);
			fragment.titleView.setText(fragment.zoneInfo.topic.name);
			fragment.descView.setText(fragment.zoneInfo.topic.desc);
			fragment.setHeaderTitle(fragment.zoneInfo.topic.name);
		}

	}
}
