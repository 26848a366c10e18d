package com.welvavan.widget.listview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Shares vertical drags between a scrolling view and the ScrollView around it. The outer view
 * scrolls until the parent header is out of sight (or it can scroll no further); then the inner
 * view scrolls. An inner view back at its top hands downward drags to the outer view again.
 */
public class NestedScrollHelper
{
    private final View inner;
    private View parentHeader;
    private ScrollView parentScrollView;
    private float lastY;

    public NestedScrollHelper(View inner)
    {
        this.inner = inner;
    }

    public void setParentHeader(View header)
    {
        parentHeader = header;
    }

    public void setParentScrollView(ScrollView scrollView)
    {
        parentScrollView = scrollView;
    }

    /**
     * Called from the inner view's dispatchTouchEvent before the event is passed on.
     */
    public void onTouch(MotionEvent ev)
    {
        if (parentScrollView == null)
        {
            return;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            lastY = ev.getRawY();
            parentScrollView.requestDisallowInterceptTouchEvent(true);
        }
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE)
        {
            float dy = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            boolean innerScrolls;
            if (dy < 0)
            {
                // Dragging up: the outer view first scrolls its header away.
                innerScrolls = !parentScrollView.canScrollVertically(1)
                        || (parentHeader != null && parentScrollView.getScrollY() >= parentHeader.getHeight());
            }
            else
            {
                // Dragging down: the inner view first goes back to its top.
                innerScrolls = inner.canScrollVertically(-1) || parentScrollView.getScrollY() == 0;
            }
            parentScrollView.requestDisallowInterceptTouchEvent(innerScrolls);
        }
    }
}
