/*
 * Keeps the home chrome in step with the selected pager page. Each position sets the title bar's
 * visibility, highlights the matching tab through selectTab, and shows or hides the right button.
 * Where the button is shown, its tag ("addclass" for the forum, "search" for the game library) and
 * its image are swapped, so one button serves both pages. Scroll callbacks are ignored.
 */
package com.welvavan.gametools.newui.home;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.noroot.gametools.R;

//页面改变监听
class HomeTabPageListener implements ViewPager.OnPageChangeListener {

    /**
     * 当前Activity
     */
    private final HomeActivity activity;

    HomeTabPageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 1: {
                //论坛
                activity.titleBar.setVisibility(View.VISIBLE);
                activity.selectTab(R.id.bbs_tab);
                activity.rightButton.setVisibility(View.VISIBLE);
                activity.rightButton.setTag("addclass");
                activity.rightButton.setImageResource(R.drawable.btn_class_add_selector);
                break;
            }
            case 2: {
                //发现
                activity.titleBar.setVisibility(View.VISIBLE);
                activity.selectTab(R.id.desc_tab);
                activity.rightButton.setVisibility(View.GONE);
                break;
            }
            case 3: {
                //我
                activity.titleBar.setVisibility(View.VISIBLE);
                activity.selectTab(R.id.me_tab);
                activity.rightButton.setVisibility(View.GONE);
                break;
            }
            default: {
                //游戏库
                activity.titleBar.setVisibility(View.GONE);
                activity.selectTab(R.id.src_tab);
                activity.rightButton.setVisibility(View.VISIBLE);
                activity.rightButton.setTag("search");
                activity.rightButton.setImageResource(R.drawable.btn_main_search_selector);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
