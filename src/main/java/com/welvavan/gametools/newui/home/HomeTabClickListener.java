/*
 * Turns bottom-tab clicks into page switches without scroll animation and then marks the clicked
 * tab as selected. The bbs tab and its rly_ container open page 1, src_tab opens 0, the desc tab
 * and its container open 2, and me_tab opens 3, which matches HomePagerAdapter's positions.
 */
package com.welvavan.gametools.newui.home;

import android.view.View;

import com.noroot.gametools.R;

//主页Tab点击
class HomeTabClickListener implements View.OnClickListener {

    /**
     * 当前Activity
     */
    private final HomeActivity activity;

    HomeTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // selectTab gets the clicked id itself, so tapping a container passes rly_bbs_tab or
            // rly_desc_tab rather than the tab id.
            case R.id.rly_bbs_tab:
            case R.id.bbs_tab: {
                activity.contentPager.setCurrentItem(1, false);
                activity.selectTab(id);
                break;
            }
            case R.id.src_tab: {
                activity.contentPager.setCurrentItem(0, false);
                activity.selectTab(id);
                break;
            }
            case R.id.me_tab: {
                activity.selectTab(id);
                activity.contentPager.setCurrentItem(3, false);
                break;
            }
            case R.id.rly_desc_tab:
            case R.id.desc_tab: {
                activity.contentPager.setCurrentItem(2, false);
                activity.selectTab(id);
                break;
            }
        }
    }

}
