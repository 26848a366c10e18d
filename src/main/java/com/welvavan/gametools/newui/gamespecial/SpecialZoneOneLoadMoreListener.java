/*
 * Load-more hook for SpecialZoneOneDialog that requests the next page of 20 topic articles for the
 * dialog's item, starting at the offset from the last response.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.utils.LoadMoreListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class SpecialZoneOneLoadMoreListener implements LoadMoreListener {

    final SpecialZoneOneDialog fragment;

    SpecialZoneOneLoadMoreListener(SpecialZoneOneDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.zoneInfo != null) {
            SpecialZoneRequester.getInstance().requestSpecialZoneTwoTopic(fragment.infoItem.id,
                    fragment.zoneInfo.start, 20);
        }
    }

    @Override
    public boolean shouldLoadMore() {
        boolean hasMore = false;
        // With no data yet, loading is marked complete and false is returned, so no later page is
        // asked for before the first response.
        if (fragment.zoneInfo == null) {
            fragment.scrollHelper.onLoadComplete();
        } else {
            hasMore = (fragment.zoneInfo.more > 0);
        }
        return hasMore;
    }
}
