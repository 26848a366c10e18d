package com.welvavan.widget.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The astuetz tab strip, plus a selected-tab title in the indicator color and titles that can be
 * changed after the tabs are built.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip
{
    private ViewPager pager;
    private boolean indicatorTextColor;

    public PagerSlidingTabStrip(Context context)
    {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager pager)
    {
        this.pager = pager;
        super.setViewPager(pager);
    }

    /**
     * With true, the title of the selected tab takes the indicator color and the others keep the
     * text color.
     */
    public void setIndicatorTextColor(boolean indicatorTextColor)
    {
        this.indicatorTextColor = indicatorTextColor;
        invalidate();
    }

    /**
     * Sets the title of the tab at index. The tabs are rebuilt from the adapter's titles by
     * setViewPager and notifyDataSetChanged.
     */
    public void setTabTitle(int index, String title)
    {
        View tab = tabs().getChildAt(index);
        if (tab instanceof TextView)
        {
            ((TextView) tab).setText(title);
        }
    }

    /**
     * The library keeps its tabs in the one child of this HorizontalScrollView.
     */
    private ViewGroup tabs()
    {
        return (ViewGroup) getChildAt(0);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (!indicatorTextColor || pager == null)
        {
            return;
        }
        // The strip redraws whenever the pager scrolls, so the colors follow the selection. A
        // color is only set when it changes, since setting it asks for another draw.
        for (int i = 0; i < tabs().getChildCount(); i++)
        {
            View tab = tabs().getChildAt(i);
            int color = (i == pager.getCurrentItem()) ? getIndicatorColor() : getTextColor();
            if (tab instanceof TextView && ((TextView) tab).getCurrentTextColor() != color)
            {
                ((TextView) tab).setTextColor(color);
            }
        }
    }
}
