package com.welvavan.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a header that is pulled down to refresh, and a footer that loads the next page
 * when the end of the list comes into view while setHasMore(true) is in force.
 * <p>
 * A refresh from the start calls the OnRefreshListener, or, when none is set, onPullEnd() of the
 * OnPullEventListener. Loading at the end calls onPullStart() of the OnPullEventListener; this is
 * how its implementers use the pair (onPullEnd loads page one, onPullStart the next page). Nothing
 * is loaded at the end without an OnPullEventListener or in mode PULL_FROM_START.
 * getCurrentMode() tells which end the page being loaded is for, PULL_FROM_START unless the next
 * page is loading.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener
{
    /**
     * The header moves half as far as the finger.
     */
    private static final float PULL_RATIO = 0.5f;
    private static final long SCROLL_DURATION = 250;

    ScrollController scrollController;
    private PullToRefreshHeader header;
    private View footerTip;
    private Mode mode = Mode.BOTH;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.DONE;
    private OnRefreshListener refreshListener;
    private OnPullEventListener pullListener;
    private OnScrollChangedListener actionCallback;
    private SmoothScrollRunnable scrollRunnable;
    private boolean hasMore;
    private boolean loadingMore;
    /**
     * Finger position where the current pull began; -1 while no pull is going on.
     */
    private float pullStartY = -1;

    public PullToRefreshListView(Context context)
    {
        super(context);
        init();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        setHeaderView(PullToRefreshHeader.createDefault(getContext()));

        // The tip sits in a wrapper, since a list row that is itself GONE still takes its height.
        TextView tip = new TextView(getContext());
        tip.setText("加载中...");
        tip.setGravity(Gravity.CENTER);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout footer = new LinearLayout(getContext());
        footer.addView(tip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        tip.setVisibility(View.GONE);
        footerTip = tip;
        addFooterView(footer, null, false);

        super.setOnScrollListener(this);
    }

    /**
     * Replaces the pull header; it is placed above the list's other headers when set before them.
     */
    public void setHeaderView(PullToRefreshHeader newHeader)
    {
        if (header != null)
        {
            removeHeaderView(header);
            header.listView = null;
        }
        header = newHeader;
        scrollController = newHeader;
        newHeader.listView = this;
        addHeaderView(newHeader, null, false);
        newHeader.setScroll(0);
    }

    /**
     * Called whenever the header's scroll changes.
     */
    void onHeaderScroll(int scroll)
    {
    }

    public void setMode(Mode mode)
    {
        this.mode = mode;
        updateFooter();
    }

    public Mode getCurrentMode()
    {
        return currentMode;
    }

    public void setOnRefreshListener(OnRefreshListener listener)
    {
        refreshListener = listener;
    }

    public void setOnRefreshListener(OnPullEventListener listener)
    {
        pullListener = listener;
        updateFooter();
    }

    /**
     * The callback gets every scroll state change of the list (OnScrollListener.SCROLL_STATE_*).
     */
    public void setActionCallback(OnScrollChangedListener callback)
    {
        actionCallback = callback;
    }

    /**
     * Owners call this after each page; it also ends the loading of a next page.
     */
    public void setHasMore(boolean hasMore)
    {
        this.hasMore = hasMore;
        endLoadingMore();
        updateFooter();
    }

    /**
     * Ends a refresh, or the loading of a next page, whether it succeeded or not.
     */
    public void onRefreshComplete()
    {
        if (state == State.REFRESHING)
        {
            setState(State.DONE);
            smoothScrollTo(0);
        }
        endLoadingMore();
    }

    /**
     * Shows the header as refreshing and asks the listener for page one, also while a refresh is
     * already going on (the owner may have changed what to load).
     */
    public void setRefreshing()
    {
        currentMode = Mode.PULL_FROM_START;
        if (state != State.REFRESHING)
        {
            setState(State.REFRESHING);
            smoothScrollTo(scrollController.getContentHeight());
        }
        if (refreshListener != null)
        {
            refreshListener.onRefresh();
        }
        else if (pullListener != null)
        {
            pullListener.onPullEnd();
        }
    }

    public void autoRefresh()
    {
        setRefreshing();
    }

    public void refresh()
    {
        setRefreshing();
    }

    private void endLoadingMore()
    {
        if (loadingMore)
        {
            loadingMore = false;
            currentMode = Mode.PULL_FROM_START;
        }
    }

    private boolean canLoadMore()
    {
        return hasMore && pullListener != null && mode != Mode.PULL_FROM_START;
    }

    private void updateFooter()
    {
        footerTip.setVisibility(canLoadMore() ? View.VISIBLE : View.GONE);
    }

    private void setState(State newState)
    {
        if (state == newState)
        {
            return;
        }
        state = newState;
        switch (newState)
        {
            case PULL_To_REFRESH:
                scrollController.onPullDown();
                break;
            case RELEASE_To_REFRESH:
                scrollController.onReleaseReady();
                break;
            case REFRESHING:
                scrollController.onRefreshing();
                break;
            default:
                scrollController.onRefreshDone();
                break;
        }
    }

    private void smoothScrollTo(int target)
    {
        if (scrollRunnable != null)
        {
            scrollRunnable.stop();
        }
        scrollRunnable = new SmoothScrollRunnable(this, scrollController.getScroll(), target, SCROLL_DURATION);
        post(scrollRunnable);
    }

    private boolean isAtTop()
    {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    /**
     * Tells the list to drop the gesture, so that a pull is not also taken for a tap or a long
     * press.
     */
    private void cancelListTouch(MotionEvent ev)
    {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_MOVE:
                if (mode == Mode.PULL_FROM_END || state == State.REFRESHING)
                {
                    break;
                }
                if (pullStartY < 0)
                {
                    if (!isAtTop())
                    {
                        break;
                    }
                    pullStartY = ev.getY();
                }
                int distance = (int) ((ev.getY() - pullStartY) * PULL_RATIO);
                if (distance <= 0)
                {
                    // Back above where the pull began: the header closes and the list scrolls.
                    // The first move at the top only marks where the pull begins.
                    if (state != State.DONE)
                    {
                        scrollController.setScroll(0);
                        setState(State.DONE);
                    }
                    if (distance < 0)
                    {
                        pullStartY = -1;
                    }
                    break;
                }
                if (state == State.DONE)
                {
                    cancelListTouch(ev);
                    if (scrollRunnable != null)
                    {
                        scrollRunnable.stop();
                    }
                }
                setState(distance >= scrollController.getContentHeight() ? State.RELEASE_To_REFRESH : State.PULL_To_REFRESH);
                scrollController.setScroll(distance);
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                if (state == State.RELEASE_To_REFRESH)
                {
                    setRefreshing();
                    return true;
                }
                if (state == State.PULL_To_REFRESH)
                {
                    setState(State.DONE);
                    smoothScrollTo(0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (actionCallback != null)
        {
            actionCallback.onPositionChanged(scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // The footer row coming into view asks for the next page.
        if (canLoadMore() && !loadingMore && state == State.DONE && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount)
        {
            loadingMore = true;
            currentMode = Mode.PULL_FROM_END;
            pullListener.onPullStart();
        }
    }
}
