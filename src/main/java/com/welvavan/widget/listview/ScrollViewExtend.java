package com.welvavan.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Outer ScrollView of a page whose inner lists and scroll views share its drags (see
 * NestedScrollHelper).
 */
public class ScrollViewExtend extends ScrollView
{
    public ScrollViewExtend(Context context)
    {
        super(context);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
