package com.welvavan.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its rows at full height and so never scrolls itself, for use inside a
 * list row or a scrolling parent.
 */
public class GridViewNotScroll extends GridView
{
    public GridViewNotScroll(Context context)
    {
        super(context);
    }

    public GridViewNotScroll(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
