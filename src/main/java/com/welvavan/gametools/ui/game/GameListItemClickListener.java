/*
 * Passes the tapped data row of a GameListView to ToastUtil.startGameDetail, converting the list
 * position to an adapter index.
 */
package com.welvavan.gametools.ui.game;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.widget.ToastUtil;

class GameListItemClickListener implements AdapterView.OnItemClickListener {
    final GameListView outer;

    GameListItemClickListener(GameListView outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = outer.listView.getHeaderViewsCount();
        // Same test as the category list: rows past the headers open the game's detail page.
        if (position < outer.adapter.getCount() + headerCount && position >= headerCount) {
            // Example: with one header and five items, positions 1 to 5 map to indexes 0 to 4.
            // Each item must be a GameItem.
            ToastUtil.startGameDetail(outer.getContext(), (GameItem) outer.adapter.getItem(position - headerCount));
        }
    }
}
