/*
 * Supplies a fixed list of page views to a ViewPager. It adds a view to the container when the
 * view is instantiated and removes it when it is destroyed, and each view serves as its own page
 * key.
 */
package com.welvavan.gametools.ui.game;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class CateListPagerAdapter extends PagerAdapter {
    final CateListActivity activity;
    /**
     * Titles are looked up by position, so a page list longer than two views would make
     * getPageTitle throw.
     */
    private final String[] titles = new String[]{"最热", "最新"};
    public List<View> pages;

    public CateListPagerAdapter(CateListActivity activity, List pageList) {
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
        // This works because instantiateItem returns the page view itself as the key object.
        return arg0 == arg1;
    }
}
