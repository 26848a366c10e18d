package com.welvavan.utils;

/**
 * Paging for a list driven by ListScrollListener.
 */
public interface LoadMoreListener {

    /** Requests the next page. */
    void onLoadMore();

    /** Whether the server has a further page to ask for. */
    boolean shouldLoadMore();
}
