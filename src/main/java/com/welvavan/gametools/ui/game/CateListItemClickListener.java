/*
 * Passes the tapped game row of the category list to ToastUtil.startGameDetail, turning the list
 * position into an adapter index by subtracting the header views.
 */
package com.welvavan.gametools.ui.game;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.widget.ToastUtil;

class CateListItemClickListener implements AdapterView.OnItemClickListener {
    final GameCategoryView activity;

    CateListItemClickListener(GameCategoryView activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = activity.listView.getHeaderViewsCount();
        // Positions count header views first; rows past them open the game's detail page.
        if (position < activity.adapter.getCount() + headerCount && position >= headerCount) {
            // Example: with one header, position 1 becomes adapter item 0. The item is cast to
            // GameItem, so the adapter must hold GameItems.
            ToastUtil.startGameDetail(activity.getContext(), (GameItem) activity.adapter.getItem(position - headerCount));
        }
    }
}
