/*
 * Refreshes the topic detail screen when a response reports progress: the activity copies the
 * loader's current data into detailData and renders it again. The success and failure callbacks do
 * nothing.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

class TopicRefreshListener implements ResponseListener {
    final TopicDetailActivity activity;

    TopicRefreshListener(TopicDetailActivity activity) {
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
        activity.detailData = activity.detailLoader.getData();
        activity.renderDetail();
    }
}
