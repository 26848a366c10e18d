package com.welvavan.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Title bar with a left and a right part, each inflated from a layout given by the screen. The
 * screen then looks up the views of those parts through findViewById on the bar.
 */
public class TitleBar extends RelativeLayout
{
    private View leftView;
    private View rightView;

    public TitleBar(Context context)
    {
        super(context);
    }

    public TitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Replaces the left part with the given layout.
     */
    public void setLeftLayout(int layoutRes)
    {
        leftView = replacePart(leftView, layoutRes, ALIGN_PARENT_LEFT);
    }

    /**
     * Replaces the right part with the given layout.
     */
    public void setRightLayout(int layoutRes)
    {
        rightView = replacePart(rightView, layoutRes, ALIGN_PARENT_RIGHT);
    }

    private View replacePart(View old, int layoutRes, int alignRule)
    {
        if (old != null)
        {
            removeView(old);
        }
        View part = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        LayoutParams params = (LayoutParams) part.getLayoutParams();
        params.addRule(alignRule);
        params.addRule(CENTER_VERTICAL);
        addView(part, params);
        return part;
    }
}
