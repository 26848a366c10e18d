/*
 * Pull-event listener used when loading more is allowed: onPullStart asks the activity to load
 * more, and onPullEnd asks it to reload.
 */
package com.welvavan.gametools.ui.MainActivity;

import com.welvavan.widget.pulltorefresh.OnPullEventListener;

class RefreshAndLoadMoreListener implements OnPullEventListener {
    final PullRefreshListActivity activity;

    RefreshAndLoadMoreListener(PullRefreshListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStart() {
        activity.loadMore();
    }

    @Override
    public void onPullEnd() {
        activity.reload();
    }
}
