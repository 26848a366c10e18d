/*
 * A ScrollView that passes each touch event to a NestedScrollHelper before its own dispatch,
 * letting the helper switch whether the enclosing ScrollView may intercept the drag. setParentView
 * supplies that enclosing view; until it is set the helper does nothing.
 */
package com.welvavan.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView placed inside another ScrollView under a header; see NestedScrollHelper.
 */
public class InnerScrollViewExtend extends ScrollView
{
    private final NestedScrollHelper nestedScroll = new NestedScrollHelper(this);

    public InnerScrollViewExtend(Context context)
    {
        super(context);
    }

    public InnerScrollViewExtend(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setParentHeader(View header)
    {
        nestedScroll.setParentHeader(header);
    }

    public void setParentView(ScrollView scrollView)
    {
        nestedScroll.setParentScrollView(scrollView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only the parent's intercept flag changes here; super still receives and handles every
        // event.
        nestedScroll.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
