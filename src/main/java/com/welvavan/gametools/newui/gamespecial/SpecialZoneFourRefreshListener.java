/*
 * Handles a pull-down on the list by asking again for the zone's first page, offset 0 and 40
 * entries; the answer arrives through SpecialZoneFourReceiver.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class SpecialZoneFourRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final SpecialZoneFourFragment fragment;

    SpecialZoneFourRefreshListener(SpecialZoneFourFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase)
    {
        SpecialZoneRequester.getInstance().requestSpecialZoneFour(fragment.specialId, 0, 40);
    }
}
