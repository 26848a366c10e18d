/*
 * A ListView that hands every touch event to a NestedScrollHelper before its normal dispatch, so
 * the helper can decide on each move whether the enclosing ScrollView may intercept. Until
 * setParentScrollView is called the helper ignores touches; the header is optional.
 */
package com.welvavan.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * ListView placed inside a ScrollView under a header; see NestedScrollHelper.
 */
public class InnerListView extends ListView
{
    private final NestedScrollHelper nestedScroll = new NestedScrollHelper(this);

    public InnerListView(Context context)
    {
        super(context);
    }

    public InnerListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setParentHeader(View header)
    {
        nestedScroll.setParentHeader(header);
    }

    public void setParentScrollView(ScrollView scrollView)
    {
        nestedScroll.setParentScrollView(scrollView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // The helper never consumes the event; it only switches the parent's intercept flag, and
        // ListView still handles the touch.
        nestedScroll.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
