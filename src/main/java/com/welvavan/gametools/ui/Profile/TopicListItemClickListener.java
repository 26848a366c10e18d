/*
 * Filters clicks on TopicListLayout's list, dropping header and footer rows and passing the
 * header-adjusted item index to onTopicClicked.
 */
package com.welvavan.gametools.ui.Profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class TopicListItemClickListener implements OnItemClickListener {
   
    final TopicListLayout owner;

    TopicListItemClickListener(TopicListLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignore clicks on header and footer rows
        int headersCount = owner.listView.getHeaderViewsCount();
        // Example: with 2 headers and 5 topics, positions 0, 1 and 7 upward are dropped, and
        // position 4 becomes index 2.
        if (position >= owner.adapter.getCount() + headersCount) {
            return;
        }
        if (position < headersCount) {
            return;
        }
        owner.onTopicClicked(parent, view, position - headersCount, id); 
    }

}
