/*
 * Receives grid topic results from the event bus for NestFragment and merges them into its data
 * and views.
 */
package com.welvavan.gametools.newui.gamenest;

import com.welvavan.framework.log.AppLog;
import com.welvavan.framework.event.FrameworkEventListener;
import com.welvavan.framework.event.MessageHandler;
import com.welvavan.gametools.module.gamenest.GameNestInfo;

class NestOneReceiver extends FrameworkEventListener {
    final NestFragment fragment;

    NestOneReceiver(NestFragment f) {
        this.fragment = f;
    }

    @MessageHandler(message = 14)
    public void onRecvNestOne(GameNestInfo info) {
        AppLog.debug(this.fragment, "onRecvNestOne info = " + info);
        // Both indicators are stopped before the success check, so a failed response still ends
        // the spinner.
        this.fragment.listView.onRefreshComplete();
        this.fragment.pullHelper.onLoadComplete();
        // When start is above 40, the response is a later page, and its items are appended to the
        // stored list along with the new offset and more flag. For example, start 80 appends after
        // the first page. Any other start is a first page and replaces nestData.
        if (fragment.adapter != null && info.isSucc()) {
            // load more
            if (info.start > 40) {
                this.fragment.nestData.start = info.start;
                this.fragment.nestData.more = info.more;
                this.fragment.nestData.articlelist.addAll(info.articlelist);
            } else {
                // this is first request
                this.fragment.nestData = info;
            }
            this.fragment.titleView.setText(this.fragment.nestData.topic.name);
            this.fragment.descView.setText(this.fragment.nestData.topic.desc);
            // The full merged list is passed with refresh true, so the adapter replaces its copy
            // instead of adding items twice.
            this.fragment.adapter.setItems(this.fragment.nestData.articlelist, true);
            fragment.setHeaderTitle(this.fragment.nestData.topic.name);
        }
    }
}
