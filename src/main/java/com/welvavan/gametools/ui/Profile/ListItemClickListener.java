/*
 * Turns raw list click positions into data positions for GameListView by subtracting header rows
 * and dropping clicks outside the adapter's range.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ListItemClickListener implements OnItemClickListener {
   
    final GameListView owner;

    ListItemClickListener(GameListView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignore clicks on header and footer rows
        int headersCount = owner.listView.getHeaderViewsCount();
        // Example: with 1 header and 10 items, position 11 or above is a footer row and is
        // dropped, and position 3 becomes index 2.
        if (position >= owner.adapter.getCount() + headersCount) {
            return;
        }
        if (position < headersCount) {
            return;
        }
        owner.onItemClick(parent, view, position - headersCount, id); 
    }

}
