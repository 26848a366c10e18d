/*
 * Passes ViewPager page selection on to the activity's two list pages, so a page can start its
 * first load when it is shown.
 */
package com.welvavan.gametools.ui.game;

import android.support.v4.view.ViewPager;

class CateListPageChangeListener implements ViewPager.OnPageChangeListener {
    final CateListActivity activity;

    CateListPageChangeListener(CateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int pos, float prosOffset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Only positions 0 and 1 are handled. Other positions are ignored, and this listener never
        // reports a page as deselected.
        if (pos == 0) {
            activity.firstPage.setPageSelected(true);
        } else if (pos == 1) {
            activity.secondPage.setPageSelected(true);
        }
    }
}
