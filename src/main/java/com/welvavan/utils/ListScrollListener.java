package com.welvavan.utils;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Asks its LoadMoreListener for the next page when the list is scrolled to its last row and the
 * listener says there is more. One request runs at a time, until onLoadComplete.
 */
public class ListScrollListener implements AbsListView.OnScrollListener {

    private final ListView listView;
    private LoadMoreListener loadMoreListener;
    private boolean loading = false;

    public ListScrollListener(ListView listView) {
        this.listView = listView;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** Ends the running request, so that the next scroll to the end may ask again. */
    public void onLoadComplete() {
        loading = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (loading || loadMoreListener == null || totalItemCount == 0) {
            return;
        }
        // Header and footer rows count too, so the end is the list's own last position.
        if (listView.getLastVisiblePosition() >= listView.getCount() - 1) {
            loading = true;
            if (loadMoreListener.shouldLoadMore()) {
                loadMoreListener.onLoadMore();
            } else {
                loading = false;
            }
        }
    }
}
