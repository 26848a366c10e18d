/*
 * Load-more hook for SpecialZoneFragment that requests the next page of 40, starting at the offset
 * stored from the last response.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.utils.LoadMoreListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class SpecialZoneLoadMoreListener implements LoadMoreListener {

    final SpecialZoneFragment fragment;

    SpecialZoneLoadMoreListener(SpecialZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.zoneInfo != null) {
            SpecialZoneRequester.getInstance().requestSpecialZoneTwo(fragment.specialId, fragment.zoneInfo.start, 40);
        }
    }

    @Override
    public boolean shouldLoadMore() {
        boolean hasMore = false;
        // Without data the scroll helper is told loading is done and false is returned, so paging
        // waits for the first response.
        if (fragment.zoneInfo == null) {
            fragment.scrollHelper.onLoadComplete();
        } else {
            hasMore = (fragment.zoneInfo.more > 0);
        }
        return hasMore;
    }
}
