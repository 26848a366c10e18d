package com.welvavan.widget.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager for PagerFragment pages; the pages follow their selection through the adapter's
 * visible hint and the page listener.
 */
public class SelectedViewPager extends ViewPager
{
    public SelectedViewPager(Context context)
    {
        super(context);
    }

    public SelectedViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
