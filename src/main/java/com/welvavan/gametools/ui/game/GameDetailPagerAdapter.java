/*
 * Feeds a fixed list of detail page views to a ViewPager. It attaches each view when it is
 * instantiated, detaches it when it is destroyed, and uses the view itself as the page key.
 */
package com.welvavan.gametools.ui.game;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class GameDetailPagerAdapter extends PagerAdapter {
	final GameDetailActivity activity;
	/**
	 * Titles are looked up by position, so more than three pages would make getPageTitle throw.
	 */
	private final String[] titles = new String[] { "详情", "评价", "推荐" };
	public List<View> pages;

	public GameDetailPagerAdapter(GameDetailActivity activity, List pageList) {
		this.activity = activity;
		pages = pageList;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
