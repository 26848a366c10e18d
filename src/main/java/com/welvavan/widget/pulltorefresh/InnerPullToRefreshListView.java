package com.welvavan.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.welvavan.widget.listview.NestedScrollHelper;

/**
 * PullToRefreshListView placed inside a ScrollView under a header; see NestedScrollHelper. With
 * the outer view at its top, a downward drag at the list's top pulls the refresh header.
 */
public class InnerPullToRefreshListView extends PullToRefreshListView
{
    private final NestedScrollHelper nestedScroll = new NestedScrollHelper(this);

    public InnerPullToRefreshListView(Context context)
    {
        super(context);
    }

    public InnerPullToRefreshListView(Context context, AttributeSet attrs)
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
        nestedScroll.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
