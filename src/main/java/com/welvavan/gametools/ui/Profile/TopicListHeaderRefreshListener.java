/*
 * Sends TopicListLayout's onRefresh callback to loadFirstPage, which resets the favorite request
 * to start 0 and count 20 before running it.
 */
package com.welvavan.gametools.ui.Profile;

import com.welvavan.widget.pulltorefresh.OnRefreshListener;

class TopicListHeaderRefreshListener implements OnRefreshListener {
   
    final TopicListLayout owner;

    TopicListHeaderRefreshListener(TopicListLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadFirstPage();
    }

}
