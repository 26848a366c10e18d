/*
 * A ViewPager that catches IllegalArgumentException thrown while intercepting or handling a touch
 * event. On that exception it logs the event and reports the touch as not handled instead of
 * letting the exception propagate.
 */
package com.welvavan.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welvavan.framework.log.AppLog;

public class FixedTouchViewPager extends ViewPager
{

    /**
     * context parameter constructor
     * 
     * @param context
     */
    public FixedTouchViewPager(Context context)
    {
        super(context);
    }

    /**
     * context and attributeSet parameter constructor
     * 
     * @param context
     * @param attrs
     */
    public FixedTouchViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    { // workaround for touch malformed issue
        try
        {
            return super.onInterceptTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
            AppLog.d(this, "onInterceptTouchEvent fix touch viewpager error happens, ev= " + ev);
        }
        // Returning false after the exception means the pager does not intercept, so the event
        // goes on to its children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // workaround for touch malformed issue
        try
        {
            return super.onTouchEvent(ev);
        }
        catch (IllegalArgumentException e)
        {
            AppLog.d(this, "onTouchEvent fix touch viewpager error happens, ev = " + ev);
        }

        // A failed touch is reported as not consumed by the pager.
        return false;
    }
}
