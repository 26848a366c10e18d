package com.welvavan.gametools.ui.game;

import android.view.View;
import android.widget.AdapterView;

class CateListItemClickListener implements AdapterView.OnItemClickListener {
    final GameCategoryView activity;

    CateListItemClickListener(GameCategoryView activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = activity.listView.getHeaderViewsCount();
        // Positions count header views first. This test matches only header rows, and the branch
        // is empty, so clicks do nothing.
        if (position < activity.adapter.getCount() + headerCount && position < headerCount) {
            // to header
        }
    }
}
