package com.welvavan.gametools.newui.gamedetail;

import com.welvavan.gametools.module.gmaedetail.GameDetailManager;
import com.welvavan.utils.LoadMoreListener;

//监听器
class SpecScrollCallback implements LoadMoreListener {
    final GameSpecDetailFragment owner;

    SpecScrollCallback(GameSpecDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoadMore() {
        // Asks only after a first reply exists, from the start that reply gave for the next page.
        if (owner.gameSpec != null && owner.specInfo != null) {
            GameDetailManager.getInstance().requestSpecList(owner.gameSpec.id, owner.specInfo.start, 20);
        }
    }

    @Override
    public boolean shouldLoadMore() {
        // More rows exist only when more is above 0. With no data yet, the listener is reset and
        // none are reported.
        boolean hasMore = false;
        if (owner.specInfo == null) {
            owner.scrollListener.onLoadComplete();
        } else if (owner.specInfo.more > 0) {
            hasMore = true;
        }
        return hasMore;
    }
}
