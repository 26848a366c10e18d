/*
 * Asks the list activity to reload each time the pull-to-refresh view reports a refresh.
 */
package com.welvavan.gametools.ui.MainActivity;

import com.welvavan.widget.pulltorefresh.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final PullRefreshListActivity activity;

    RefreshListener(PullRefreshListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.reload();
    }
}
