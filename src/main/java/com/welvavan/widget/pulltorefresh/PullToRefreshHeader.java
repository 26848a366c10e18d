package com.welvavan.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header of a pull-to-refresh list. scroll is how far the header is pulled out; at 0 the part of
 * height contentHeight is hidden above the header's top. Subclasses change the look in the state
 * hooks and in setScroll.
 */
public class PullToRefreshHeader extends LinearLayout implements ScrollController
{
    /**
     * The list this header belongs to; it is told of every scroll change.
     */
    PullToRefreshListView listView;
    private int contentHeight;
    private int scroll;
    /**
     * State text of the default header; null in subclasses.
     */
    private TextView tipView;

    public PullToRefreshHeader(Context context)
    {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * The header of a list that is given none: one line of state text, 50 dp high.
     */
    static PullToRefreshHeader createDefault(Context context)
    {
        PullToRefreshHeader header = new PullToRefreshHeader(context);
        int height = (int) (50 * context.getResources().getDisplayMetrics().density);
        header.tipView = new TextView(context);
        header.tipView.setGravity(Gravity.CENTER);
        header.addView(header.tipView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        header.setContentHeight(height);
        header.onPullDown();
        return header;
    }

    /**
     * The pull distance that starts a refresh, and the distance the header rests at while
     * refreshing.
     */
    public void setContentHeight(int contentHeight)
    {
        this.contentHeight = contentHeight;
    }

    @Override
    public int getContentHeight()
    {
        return contentHeight;
    }

    @Override
    public int getScroll()
    {
        return scroll;
    }

    @Override
    public void setScroll(int scroll)
    {
        this.scroll = scroll;
        setPadding(getPaddingLeft(), scroll - contentHeight, getPaddingRight(), getPaddingBottom());
        if (listView != null)
        {
            listView.onHeaderScroll(scroll);
        }
    }

    @Override
    public void onPullDown()
    {
        setTip("下拉刷新");
    }

    @Override
    public void onReleaseReady()
    {
        setTip("松开刷新");
    }

    @Override
    public void onRefreshing()
    {
        setTip("正在刷新...");
    }

    @Override
    public void onRefreshDone()
    {
        setTip("下拉刷新");
    }

    private void setTip(String tip)
    {
        if (tipView != null)
        {
            tipView.setText(tip);
        }
    }

    /**
     * Measures a view that has not been laid out, so that its measured size can be read.
     */
    protected void measureView(View child)
    {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null)
        {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int heightSpec = params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
    }
}
