/*
 * Event handler that feeds topic-list responses into SpecialZoneOneDialog and refreshes its
 * adapter.
 */
package com.welvavan.gametools.newui.gamespecial;

import android.view.View;

import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.event.EventHandler;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.gametools.module.gamespecial.SpecialZoneInfoTwo;

class SpecialZoneOneReceiver extends FrameworkEventListener {

    final SpecialZoneOneDialog fragment;

    SpecialZoneOneReceiver(SpecialZoneOneDialog fragment) {
        this.fragment = fragment;
    }

    @EventHandler(message = 12)
    public void onRecvSpecialDialogList(SpecialZoneInfoTwo info, int id) {
        // Responses for other topic ids are ignored, so only the dialog whose item matches reacts.
        if (fragment.infoItem != null && fragment.infoItem.id == id) {
            AppLog.debug(fragment, "onRecvSpecialDialogList info = " + info);
            // The refresh, load-more and loading indicators are cleared whether or not the
            // response succeeded.
            fragment.listView.onRefreshComplete();
            fragment.scrollHelper.onLoadComplete();
            fragment.loadingView.setVisibility(View.GONE);
            if (fragment.adapter != null && info.isSucc()) {
                // A later page is appended, the first page replaces the data
                if (info.start > 20) {
                    fragment.zoneInfo.start = info.start;
                    fragment.zoneInfo.more = info.more;
                    fragment.zoneInfo.articlelist.addAll(info.articlelist);
                } else {
                    fragment.zoneInfo = info;
                }

                // The whole accumulated list is passed with clean so the adapter rebuilds from it.
                fragment.adapter.setItems(fragment.zoneInfo.articlelist, true);
            }
        }
    }
}
