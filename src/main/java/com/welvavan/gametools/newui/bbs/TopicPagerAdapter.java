/*
 * Pager adapter over a list of page views supplied by the audit activity. getPageTitle has titles
 * only for positions 0 and 1.
 */
package com.welvavan.gametools.newui.bbs;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/* package */ class TopicPagerAdapter extends PagerAdapter
{
	final AuditTopicActivity activity;

	private final String[] titles = {"帖子", "评论"};
	public List<View> pages;

	public TopicPagerAdapter(AuditTopicActivity a, List list)
	{
		activity = a;
		pages = list;
	}

    @Override
    public CharSequence getPageTitle(int position)
    {
		return titles[position];
    }

    @Override
    public int getCount()
    {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // instantiateItem returns the page view itself as its key, so comparing by identity
        // matches a page to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView(pages.get(position));
    }

}
