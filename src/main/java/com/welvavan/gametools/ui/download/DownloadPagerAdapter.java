/*
 * Pager adapter over a fixed list of page views, where each view also serves as its own page key.
 * instantiateItem adds the view for a position to the pager and returns it, so isViewFromObject is
 * an identity check, and destroyItem removes the same view.
 */
package com.welvavan.gametools.ui.download;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class DownloadPagerAdapter extends PagerAdapter
{
  final DownloadMgrActivity activity;
  private String[] titles;
  public List<View> pages;

  public DownloadPagerAdapter(DownloadMgrActivity activity, List<View> pageView)
  {
    this.activity = activity;
    // The titles are copied once at construction, so later title changes reach the tab strip only
    // through setTabTitle. Only two titles exist, so getPageTitle works for positions 0 and 1
    // only.
    this.titles = new String[] { this.activity.downloadingTitle, this.activity.finishedTitle };
    this.pages = pageView;
  }

  @Override
  public void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView(this.pages.get(position));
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
  public Object instantiateItem(View container, int position)
  {
    ((ViewPager)container).addView(this.pages.get(position), 0);
    return this.pages.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }
}
