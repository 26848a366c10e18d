package com.welvavan.widget.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

/**
 * A page of a fragment pager. The page is told when it comes into view (onScrollIdle) and when
 * the pager selects it (onSelected).
 */
public class PagerFragment extends Fragment
{
    /**
     * Called with SCROLL_STATE_IDLE when this page is the pager's current page and is resumed.
     */
    public void onScrollIdle(int scrollState)
    {
    }

    /**
     * Called by the pager's page listener when this page becomes the selected one.
     */
    public void onSelected()
    {
    }

    /**
     * FragmentPagerAdapter sets the hint to true on the current page and false on the others.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed())
        {
            onScrollIdle(ViewPager.SCROLL_STATE_IDLE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (getUserVisibleHint())
        {
            onScrollIdle(ViewPager.SCROLL_STATE_IDLE);
        }
    }

    /**
     * This support library's Fragment keeps no child fragments, so the pages of a pager nested in
     * this page are kept by the activity's manager, under the nested pager's view id.
     */
    public FragmentManager getChildFragmentManager()
    {
        return getFragmentManager();
    }
}
