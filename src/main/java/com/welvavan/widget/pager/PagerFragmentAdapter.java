package com.welvavan.widget.pager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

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

    /**
     * A pager inside a PagerFragment shares the activity's manager (see
     * PagerFragment.getChildFragmentManager), so it may be measured while that manager is running
     * the transaction that adds its page. Its own transaction is then already committed, and the
     * running manager executes it before it returns, so it is not executed again here.
     */
    @Override
    public void finishUpdate(ViewGroup container)
    {
        try
        {
            super.finishUpdate(container);
        }
        catch (IllegalStateException recursiveEntry)
        {
            // committed; runs with the manager's current pass
        }
    }
}
