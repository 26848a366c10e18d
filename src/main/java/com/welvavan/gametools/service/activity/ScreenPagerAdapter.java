/*
 * Adapts the activity's shared list of pre-built page views to a ViewPager. Pages are not created
 * here: instantiateItem attaches the existing page at the position and loads its image, and
 * destroyItem clears the image and detaches the page, so only attached pages hold bitmaps.
 */
package com.welvavan.gametools.service.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager的适配器
 */
class ScreenPagerAdapter extends PagerAdapter {
	final ScreenViewrActivity activity;

	ScreenPagerAdapter(ScreenViewrActivity activity) {
		this.activity = activity;
	}

	/**
	 * 获得指定页
	 * 
	 * @param position
	 * @return
	 */
	public ScreenPageView getPage(int position) {
		// The cast expects every entry in activity.items to be a ScreenPageView; any other type
		// throws ClassCastException.
		return (ScreenPageView) activity.items.get(position);
	}

	/**
	 * ViewPager销毁一个页面
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void destroyItem(View collection, int position, Object view) {
		ScreenPageView page = (ScreenPageView) view;
		page.clearImage(); // 清除图像内存的引用
		((ViewPager) collection).removeView(page);
	}

	/**
	 * 获取页数
	 */
	@Override
	public int getCount() {
		return activity.items.size();
	}

	/**
	 * 获取页面标题
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}

	/**
	 * ViewPager生成一个页面
	 */
	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(View collection, int position) {
		ScreenPageView view = getPage(position);
		((ViewPager) collection).addView(view, 0);
		view.loadImage();
		return view;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity works here because instantiateItem returns the page view itself as the key
		// object.
		return (arg0 == arg1);
	}
}
