/*
 * Pager adapter for the exchange center that serves a fixed list of prebuilt page views. It adds a
 * view to the ViewPager when that page is instantiated and removes it when the page is destroyed.
 */
package com.welvavan.gametools.ui.Profile;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class ProfileExchangePagerAdapter extends PagerAdapter
{
    final ProfileExchangeCenterActivity activity;
    /**
     * getPageTitle indexes this array by position, so the page list must not hold more than three
     * views.
     */
    private final String[] titles = { "葫芦", "贡献值", "规则" };
    public List<View> pages;

    public ProfileExchangePagerAdapter(ProfileExchangeCenterActivity activity,
            List<View> pages)
    {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2)
    {
        ((ViewPager) arg0).removeView(this.pages.get(arg1));
    }

    @Override
    public int getCount()
    {
        return this.pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return this.titles[position];
    }

    @Override
    public Object instantiateItem(View arg0, int arg1)
    {
        ((ViewPager) arg0).addView(this.pages.get(arg1), 0);
        // The view itself is the page key, which lets isViewFromObject match by identity.
        return this.pages.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        return arg0 == arg1;
    }
}
