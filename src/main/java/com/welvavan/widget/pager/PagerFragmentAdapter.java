package com.welvavan.widget.pager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter whose pages are PagerFragments.
 */
public abstract class PagerFragmentAdapter extends FragmentPagerAdapter
{
    public PagerFragmentAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public abstract PagerFragment getItem(int position);
}
