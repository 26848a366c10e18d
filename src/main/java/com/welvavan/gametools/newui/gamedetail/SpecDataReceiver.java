/*
 * Handles guide topic replies from the event bus for a GameSpecDetailFragment. On every reply it
 * ends both the refresh state and the load-more state. On success it merges the reply into, or
 * uses it to replace, the fragment's specInfo, then redraws the adapter from that info.
 */
package com.welvavan.gametools.newui.gamedetail;

import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.framework.event.Subscribe;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.gmaedetail.GameDetailSpecInfo;

class SpecDataReceiver extends FrameworkEventListener {
    final GameSpecDetailFragment owner;

    SpecDataReceiver(GameSpecDetailFragment fragment) {
        owner = fragment;
    }

    @Subscribe(value = 4)
    public void onRecvDetailSpec(GameDetailSpecInfo info) {
        AppLog.d(owner, (new StringBuilder()).append("onRecvDetailSpec info = ").append(info).toString());
        owner.listView.onRefreshComplete();
        owner.scrollListener.onLoadComplete();
        if (owner.adapter != null && info.isSucc()) {
            // A reply with a start above 20 counts as a later page. A reply with start 40 copies
            // its start and more fields into the held info and adds its topics to it; a reply with
            // start 0 or 20 replaces the held info outright.
            if (info.start > 20) {
                owner.specInfo.start = info.start;
                owner.specInfo.more = info.more;
                owner.specInfo.topiclist.addAll(info.topiclist);
            } else {
                owner.specInfo = info;
            }
            owner.adapter.setItems(owner.specInfo.topiclist, true);
        }
    }
}
