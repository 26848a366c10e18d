/*
 * Response listener for message statistics that acts only in onProgress, and only when the code is
 * 1. A positive getStat0 total shows a new-message indicator with the stats. A positive getStat100
 * shows the forum tip with that count. Success and failure callbacks do nothing.
 */
package com.welvavan.gametools.newui.home;

import android.util.Log;

import com.welvavan.gametools.api.data.feed.FeedStats;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

//提示消息数
class MessageCountListener implements ResponseListener {

    /**
     * 当前容器
     */
    private final HomeActivity activity;

    MessageCountListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseData response) {
    }

    @Override
    public void onFailure(ResponseData response) {

    }

    @Override
    public void onProgress(ResponseData response) {
        if (response.getCode() == 1) {
            FeedStats stat = (FeedStats) response.getData();
            // A null stats object counts as zero for both values, so neither indicator is shown.
            long total = (stat == null ? 0 : stat.getStat0());
            Log.i("消息数量", Long.toString(total));
            if (total > 0) {
                activity.showNewMessage(stat);
            }
            long num = (stat == null ? 0 : stat.getStat100());
            if (num > 0) {
                activity.showBbsTip(num);
            }
        }
    }
}
