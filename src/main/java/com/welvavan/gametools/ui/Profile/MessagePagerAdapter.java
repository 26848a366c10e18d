/*
 * Serves a fixed list of page views to a ViewPager, adding a view when the pager asks for a page
 * and removing it when the pager drops it.
 */
package com.welvavan.gametools.ui.Profile;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class MessagePagerAdapter extends PagerAdapter {
    public List<View> pages;
    
    private String[] titles;

    final MessageHistoryActivity owner;

    public MessagePagerAdapter(MessageHistoryActivity activity, List pages) {
        super();
        owner = activity;
        // Titles are read once here, so later changes to the activity's two title fields do not
        // reach the pager.
        titles = new String[] {activity.firstTitle, activity.secondTitle};
        this.pages = pages;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = pages.get(position);
        vp.removeView(view);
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
        ViewPager vp = (ViewPager) container;
        View view = pages.get(position);
        // The view itself is returned as the page key, which is what the identity check in
        // isViewFromObject compares against.
        vp.addView(view, 0);
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
