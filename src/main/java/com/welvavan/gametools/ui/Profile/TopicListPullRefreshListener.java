package com.welvavan.gametools.ui.Profile;

import com.welvavan.widget.pulltorefresh.OnPullRefreshListener;

/**
 * Connects pulls to TopicListLayout: a pull start reruns the request with its current settings,
 * and a pull end reloads from the first page.
 */
class TopicListPullRefreshListener implements OnPullRefreshListener {
   
    final TopicListLayout owner;

    TopicListPullRefreshListener(TopicListLayout owner) {
        this.owner = owner;
    }

    @Override
    public void onPullStart() {
        owner.refresh();
    }

    @Override
    public void onPullEnd() {
        owner.loadFirstPage();
    }

}
