/*
 * On each pull, calls loadData on the static BbsFragment.instance rather than on the owner it
 * stores.
 */
package com.welvavan.gametools.newui.home;

import com.welvavan.widget.pulltorefresh.OnRefreshListener;

class ReloadRefreshListener implements OnRefreshListener {
    final BbsFragment owner;

    ReloadRefreshListener(BbsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        BbsFragment.instance.loadData();
    }
}
