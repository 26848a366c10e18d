/*
 * Pager adapter for the favorites screen that serves prebuilt page views. Each view is attached to
 * the ViewPager when its page is instantiated and detached when it is destroyed, and the view
 * doubles as the page key.
 */
package com.welvavan.gametools.ui.Profile;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class ProfileFavorPagerAdapter extends PagerAdapter
{

    final ProfileFavorActivity activity;
    public List<View> pages;
    /**
     * Titles are looked up by position, so only two pages can be titled; a third view would throw
     * in getPageTitle.
     */
    private String[] titles = new String[] { "话题", "游戏" };

    public ProfileFavorPagerAdapter(ProfileFavorActivity activity, List<View> pages)
    {
        this.activity = activity;
        this.pages = pages;
    }

    @Override
    public void destroyItem(View arg0, int arg1, Object arg2)
    {
        ((ViewPager) arg0).removeView(pages.get(arg1));
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return titles[position];
    }

    @Override
    public Object instantiateItem(View arg0, int arg1)
    {
        ((ViewPager) arg0).addView(pages.get(arg1), 0);
        return pages.get(arg1);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        return arg0 == arg1;
    }

}
