/*
 * Event handler that applies zone responses to SpecialZoneFragment: it ends the refresh and
 * load-more indicators, then on success stores or merges the data and fills the header, the list
 * and the activity title.
 */
package com.welvavan.gametools.newui.gamespecial;

import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.event.EventHandler;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo;

class SpecialZoneTwoReceiver extends FrameworkEventListener {

    final SpecialZoneFragment fragment;

    SpecialZoneTwoReceiver(SpecialZoneFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Unlike the dialog's receiver this handler takes no id, so every message 7 response goes to
     * this fragment.
     */
    @EventHandler(message = 7)
    public void onRecvSpecialZoneTwo(SpecialZoneInfoTwo info) {
        AppLog.debug(fragment, "onRecvSpecialZoneOne info = " + info);
        fragment.pullListView.onRefreshComplete();
        fragment.scrollHelper.onLoadComplete();
        if (fragment.adapter != null && info.isSucc()) {
            // A later page is appended, the first page replaces the data
            if (info.start > 40) {
                fragment.zoneInfo.start = info.start;
                fragment.zoneInfo.more = info.more;
                fragment.zoneInfo.articlelist.addAll(info.articlelist);
            } else {
                fragment.zoneInfo = info;
            }
            fragment.titleView.setText(fragment.zoneInfo.topic.name);
            fragment.descView.setText(fragment.zoneInfo.topic.desc);
            fragment.adapter.setItems(fragment.zoneInfo.articlelist, true);
            fragment.setHeaderTitle(fragment.zoneInfo.topic.name);
        }
    }
}
