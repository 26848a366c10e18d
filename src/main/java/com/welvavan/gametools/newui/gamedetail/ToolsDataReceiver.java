/*
 * Receives game tool replies from the event bus for a GameToolsFragment, and ends the
 * pull-to-refresh spinner on every reply.
 */
package com.welvavan.gametools.newui.gamedetail;

import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.framework.event.Subscribe;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.gmaedetail.GameToolsInfo;

class ToolsDataReceiver extends FrameworkEventListener {
    final GameToolsFragment owner;

    ToolsDataReceiver(GameToolsFragment fragment) {
        owner = fragment;
    }

    @Subscribe(value = 5)
    public void onRecvToolsSpec(GameToolsInfo info) {
        AppLog.d(owner, (new StringBuilder()).append("onRecvToolsSpec info = ").append(info).toString());
        owner.listView.onRefreshComplete();
        // Only code 0 counts as success: that reply becomes toolsInfo and replaces every row. Any
        // other code leaves the shown list as it was.
        if (owner.adapter != null && info.code == 0) {
            owner.toolsInfo = info;
            owner.adapter.setItems(owner.toolsInfo.data, true);
        }
    }
}
