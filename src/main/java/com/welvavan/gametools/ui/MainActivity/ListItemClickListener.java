package com.welvavan.gametools.ui.MainActivity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards data-row clicks to the activity with the header offset removed, so position 0 is the
 * first item; header and footer rows are ignored.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    final PullRefreshListActivity activity;

    ListItemClickListener(PullRefreshListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headersCount = activity.listView.getHeaderViewsCount();
        if (position < headersCount || position >= activity.adapter.getCount() + headersCount) {
            return;
        }
        activity.onListItemClick(parent, view, position - headersCount, id);
    }
}
