/*
 * Fragment pager for the home screen with a fixed count of 4. Position 1 is BbsFragment, 2 is
 * AuditFragment, 3 is ProfileFragment, and 0 or any other value gives ResourceFragment. getItem
 * delegates to createFragment, which builds a new instance on every call.
 */
package com.welvavan.gametools.newui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvavan.widget.pager.PagerFragment;

//主页Pager适配器
class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * 当前Activity
     */
    private final HomeActivity activity;

    HomePagerAdapter(HomeActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }


    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * 创建对应页面
     *
     * @param position 当前位置
     */
    public PagerFragment createFragment(int position) {
        switch (position) {
            case 1: {
                return BbsFragment.newInstance();
            }
            case 2: {
                return AuditFragment.newInstance();
            }
            case 3: {
                return ProfileFragment.newInstance();
            }
            default: {
                return ResourceFragment.newInstance();
            }
        }
    }

}
