/*
 * Receives SpecialZoneInfoFour answers posted on EventBus and applies them to the fragment. It
 * either replaces the fragment's data or appends a further page, then redraws the grid and header.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.framework.event.SubscribeEvent;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoFour;

class SpecialZoneFourReceiver extends FrameworkEventListener
{
    final SpecialZoneFourFragment fragment;

    SpecialZoneFourReceiver(SpecialZoneFourFragment fragment)
    {
        this.fragment = fragment;
    }

    @SubscribeEvent(type = 9)
    public void onRecvSpecialZoneFour(SpecialZoneInfoFour info)
    {
        AppLog.d(fragment, "onRecvSpecialZoneFour info = " + info);

        // Both loading indicators are stopped first, whether or not the answer succeeded, so a
        // failed request does not leave a spinner running.
        fragment.listView.onRefreshComplete();
        fragment.scrollListener.onLoadComplete();

        if (fragment.adapter == null) return;

        if (info.isSucc())
        {

            // A start beyond the first page means a further page: append it.
            if (info.start > 40)
            {
                // Appending needs zoneInfo to hold an earlier page; start and more are updated so
                // the next load-more asks from the new offset.
                fragment.zoneInfo.start = info.start;
                fragment.zoneInfo.more = info.more;
                fragment.zoneInfo.articlelist.addAll(info.articlelist);
            }
            else
            {
                fragment.zoneInfo = info;
            }

            // reset is true because the adapter's copy is rebuilt from the whole accumulated list.
            fragment.adapter.setItems(fragment.zoneInfo.articlelist, true);
            fragment.titleView.setText(fragment.zoneInfo.topic.name);
            fragment.descView.setText(fragment.zoneInfo.topic.desc);
            fragment.showTitle(fragment.zoneInfo.topic.name);
        }
    }
}
