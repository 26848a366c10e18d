package com.welvavan.widget.pulltorefresh;

/**
 * Controls the scroll state of the inner view.
 */
public interface ScrollController {
    /**
     * Implementations report and move the inner view's scroll offset.
     */
    int getContentHeight();
    int getScroll();
    void onPullDown();
    void onRefreshing();
    void onReleaseReady();
    void onRefreshDone();
    /**
     * SmoothScrollRunnable calls this about every 16 ms with the interpolated offset.
     */
    void setScroll(int scroll);
}
