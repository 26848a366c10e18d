/*
 * Provides the four pages of the strategy screen, all for the same spec. Positions 0 to 3 hold the
 * recommend, category, spec detail and tools fragments, each with a fixed tab title. getItem
 * builds a new fragment through its newInstance on each call, so each page receives the spec only
 * through its arguments.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.support.v4.app.FragmentManager;

import com.welvavan.gametools.module.game.GameSpecInfo;
import com.welvavan.widget.pager.PagerFragmentAdapter;
import com.welvavan.widget.pager.PagerFragment;

class StrategyPagerAdapter extends PagerFragmentAdapter {

	final GameStrategyActivity activity;

	private final GameSpecInfo.GameSpecItemInfo specInfo;

	StrategyPagerAdapter(GameStrategyActivity instance, FragmentManager fm, GameSpecInfo.GameSpecItemInfo info) {
		super(fm);
		activity = instance;
		specInfo = info;
	}

	@Override
	public int getCount() {
		// Pages 0 to 3 are shown. getItem and getPageTitle must keep the same order so that tabs
		// match their pages.
		return 4;
	}

	@Override
	public PagerFragment getItem(int position) {
		// Positions outside 0 to 3 match no case and return null.
		PagerFragment f = null;
		switch (position) {
		case 0:
			f = RecommendFragment.newInstance(specInfo);
			break;

		case 1:
			f = CategoryFragment.newInstance(specInfo);
			break;

		case 2:
			f = GameSpecDetailFragment.newInstance(specInfo);
			break;

		case 3:
			f = GameToolsFragment.newInstance(specInfo);
			break;
		}
		return f;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		CharSequence title = null;
		switch (position) {
		case 0:
			title = "推荐";
			break;

		case 1:
			title = "分类";
			break;

		case 2:
			title = "专题";
			break;

		case 3:
			title = "工具";
			break;

		default:
			// Positions outside 0 to 3 fall back to the superclass title.
			title = super.getPageTitle(position);
			break;
		}
		return title;
	}

}
