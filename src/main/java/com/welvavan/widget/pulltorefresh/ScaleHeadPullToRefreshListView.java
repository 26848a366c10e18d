package com.welvavan.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * PullToRefreshListView whose header holds a picture that grows while the header is pulled, from
 * its normal height up to its scaled height.
 */
public class ScaleHeadPullToRefreshListView extends PullToRefreshListView
{
    private FrameLayout scaleView;
    private int scaledHeight;
    private int normalHeight;

    public ScaleHeadPullToRefreshListView(Context context)
    {
        super(context);
    }

    public ScaleHeadPullToRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setScaleHeader(FrameLayout view, int scaledHeight, int height)
    {
        this.scaleView = view;
        this.scaledHeight = scaledHeight;
        this.normalHeight = height;
        onHeaderScroll(scrollController.getScroll());
    }

    @Override
    void onHeaderScroll(int scroll)
    {
        if (scaleView == null)
        {
            return;
        }
        // e.g. 280 px growing to at most 308 px: a pull of 10 px gives 290 px.
        int height = normalHeight + Math.max(0, Math.min(scroll, scaledHeight - normalHeight));
        ViewGroup.LayoutParams params = scaleView.getLayoutParams();
        if (params != null && params.height != height)
        {
            params.height = height;
            scaleView.setLayoutParams(params);
        }
    }
}
