/*
 * Tells the tab fragment of a newly selected page that it is selected, taking it from the field
 * that ResourcePagerAdapter filled; scroll events are ignored.
 */
package com.welvavan.gametools.newui.home;

import android.support.v4.view.ViewPager;

class ResourcePageListener implements ViewPager.OnPageChangeListener {
    final ResourceFragment fragment;

    ResourcePageListener(ResourceFragment resourceFragment) {
        this.fragment = resourceFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions follow the adapter: 0 ResourceFineFragment, 1 ResourceNewFragment, 2
        // ResourceCateFragment, 3 ResourceTopicFragment, 4 ResourceRankFragment. A page not yet
        // created has a null field and is skipped.
        switch (position) {
            case 0:
                if (fragment.recommendFragment != null)
                    fragment.recommendFragment.onSelected();
                break;
            case 1:
                if (fragment.latestFragment != null)
                    fragment.latestFragment.onSelected();
                break;
            case 2:
                if (fragment.categoryFragment != null)
                    fragment.categoryFragment.onSelected();
                break;
            case 3:
                if (fragment.topicsFragment != null)
                    fragment.topicsFragment.onSelected();
                break;
            case 4:
                if (fragment.rankFragment != null)
                    fragment.rankFragment.onSelected();
                break;
        }
    }
}
