package com.welvavan.gametools.ui.game;

import android.view.View;
import android.widget.AdapterView;

class GameListItemClickListener implements AdapterView.OnItemClickListener {
    final GameListView outer;

    GameListItemClickListener(GameListView outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = outer.listView.getHeaderViewsCount();
        // Same test as the category list: it matches only header rows, and the branch is empty.
        if (position < outer.adapter.getCount() + headerCount && position < headerCount) {
            // to header
        }
    }
}
