/*
 * Pull-to-refresh handler for SpecialZoneFragment that requests the zone's first page again, start
 * 0 and count 40, using the fragment's specialId.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class SpecialZoneRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SpecialZoneFragment fragment;

    SpecialZoneRefreshListener(SpecialZoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        SpecialZoneRequester.getInstance().requestSpecialZoneTwo(fragment.specialId, 0, 40);
    }
}
