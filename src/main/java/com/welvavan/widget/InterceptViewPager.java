/*
 * A SelectedViewPager that lets a nested ViewPager keep a horizontal drag while it can still page
 * in that direction. Once the nested pager is at its first or last page, the drag is handed to
 * this outer pager. Both constructors read the scaled paging touch slop from the device
 * configuration.
 */
package com.welvavan.widget;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import com.welvavan.widget.pager.SelectedViewPager;

public class InterceptViewPager extends SelectedViewPager
{
    /**
     * Paging touch slop in pixels, scaled for the device.
     */
    private int touchSlop;

    /**
     * context parameter constructor
     * 
     * @param context
     */
    public InterceptViewPager(Context context)
    {
        super(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    /**
     * context and attributeSet parameter constructor
     * 
     * @param context
     * @param attrs
     */
    public InterceptViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y)
    {
        // a nested pager keeps the touch unless it is at the edge it is scrolled towards
        if ((v != this) && (v instanceof ViewPager))
        {

            // dx > 0 is a drag to the right, toward earlier pages. At page 0 the inner pager can
            // go no further, so returning false lets the outer pager scroll.
            if ((((ViewPager) v).getCurrentItem() == 0) && (dx > 0))
            {
                return false;
            }
            // At the last page (count - 1), a leftward drag (dx < 0) is released in the same way;
            // with a 5-page adapter that is item 4. A null adapter skips this check.
            if ((((ViewPager) v).getAdapter() != null)
                    && (((ViewPager) v).getAdapter().getCount() - 1 == ((ViewPager) v).getCurrentItem())
                    && (dx < 0)) {
                return false;
            }
            // Otherwise the inner pager can still move, so it keeps the drag.
            return true;
        }
        // This pager itself and non-pager views use the default child scroll test.
        return super.canScroll(v, checkV, dx, x, y);
    }
}
