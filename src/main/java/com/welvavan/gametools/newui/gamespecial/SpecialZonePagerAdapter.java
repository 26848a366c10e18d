/*
 * Turns a loaded SpecialZoneInfoOne into tab pages: one SpecialZoneListFragment per topiclist
 * entry, titled with that entry's name and given the tab fragment's specialId as its flag.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.support.v4.app.FragmentManager;

import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoOne;
import com.welvavan.widget.pager.PagerFragment;
import com.welvavan.widget.pager.PagerFragmentAdapter;

class SpecialZonePagerAdapter extends PagerFragmentAdapter
{
	final SpecialZoneTabFragment fragment;
	private SpecialZoneInfoOne zoneInfo;

	public SpecialZonePagerAdapter(SpecialZoneTabFragment frag, FragmentManager fm,
			SpecialZoneInfoOne info)
	{
		super(fm);
		fragment = frag;
		zoneInfo = info;
	}

	@Override
	public int getCount()
	{
		// Without zone info the count is zero, so the pager has no positions to ask getItem or
		// getPageTitle for.
		return zoneInfo == null ? 0 : zoneInfo.topiclist.size();
	}

	@Override
	public PagerFragment getItem(int position)
	{
		return SpecialZoneListFragment.newInstance(fragment.specialId, zoneInfo.topiclist.get(position));
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return zoneInfo.topiclist.get(position).name;
	}
}
