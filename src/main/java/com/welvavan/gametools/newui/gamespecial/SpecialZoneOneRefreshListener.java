/*
 * Pull-to-refresh handler for SpecialZoneOneDialog that requests the first page again, start 0 and
 * count 20, for the dialog's item id.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class SpecialZoneOneRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SpecialZoneOneDialog fragment;

    SpecialZoneOneRefreshListener(SpecialZoneOneDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        SpecialZoneRequester.getInstance().requestSpecialZoneTwoTopic(fragment.infoItem.id, 0, 20);
    }
}
