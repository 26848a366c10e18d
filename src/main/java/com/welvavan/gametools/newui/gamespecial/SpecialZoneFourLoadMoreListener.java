/*
 * Lets the list's scroll listener fetch the next page of the zone. shouldLoadMore allows this only
 * once a page has arrived and the server reported more entries. onLoadMore then requests 40
 * entries from the offset kept in zoneInfo.start.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.utils.LoadMoreListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneRequester;

class SpecialZoneFourLoadMoreListener implements LoadMoreListener
{
    final SpecialZoneFourFragment fragment;

    SpecialZoneFourLoadMoreListener(SpecialZoneFourFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore()
    {
        if (fragment.zoneInfo != null)
        {
            SpecialZoneRequester.getInstance().requestSpecialZoneFour(fragment.specialId, fragment.zoneInfo.start, 40);
        }
    }

    @Override
    public boolean shouldLoadMore()
    {
        if (fragment.zoneInfo == null)
        {
            fragment. scrollListener.onLoadComplete();
            return false;
        }

        if (fragment.zoneInfo.more > 0)
        {
            return true;
        }
        return false;
    }
}
