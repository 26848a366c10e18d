/*
 * Supplies the five resource tabs: a fixed title array gives the count and labels, and getItem
 * creates the fragment for each position and records it in the matching ResourceFragment field.
 */
package com.welvavan.gametools.newui.home;

import android.support.v4.app.FragmentManager;

import com.welvavan.gametools.newui.resource.ResourceCateFragment;
import com.welvavan.gametools.newui.resource.ResourceFineFragment;
import com.welvavan.gametools.newui.resource.ResourceNewFragment;
import com.welvavan.gametools.newui.resource.ResourceRankFragment;
import com.welvavan.gametools.newui.resource.ResourceTopicFragment;
import com.welvavan.widget.pager.PagerFragment;
import com.welvavan.widget.pager.PagerFragmentAdapter;

public class ResourcePagerAdapter extends PagerFragmentAdapter {
    final ResourceFragment resourceFragment;

    /**
     * The order here must match getItem and ResourcePageListener: the third title, 分类, goes with
     * ResourceCateFragment at position 2.
     */
    protected final String[] titles = {"推荐", "最新", "分类", "专题", "排行"};
    private int pageCount = titles.length;

    public ResourcePagerAdapter(ResourceFragment fragment, FragmentManager fm) {
        super(fm);
        this.resourceFragment = fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public PagerFragment getItem(int position) {
        // Each call builds a new fragment and overwrites the stored field, so the field holds the
        // one created last; a position outside 0 to 4 returns null.
        PagerFragment fg = null;
        switch (position) {
            case 0:
                resourceFragment.recommendFragment = ResourceFineFragment.newInstance();
                fg = resourceFragment.recommendFragment;
                break;
            case 1:
                resourceFragment.latestFragment = ResourceNewFragment.newInstance();
                fg = resourceFragment.latestFragment;
                break;
            case 2:
                resourceFragment.categoryFragment = ResourceCateFragment.newInstance();
                fg = resourceFragment.categoryFragment;
                break;
            case 3:
                resourceFragment.topicsFragment = ResourceTopicFragment.newInstance();
                fg = resourceFragment.topicsFragment;
                break;
            case 4:
                resourceFragment.rankFragment = ResourceRankFragment.newInstance();
                fg = resourceFragment.rankFragment;
                break;
        }
        return fg;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index in range for positions past the end; position 7 gives
        // titles[2].
        return titles[position % pageCount];
    }

}
