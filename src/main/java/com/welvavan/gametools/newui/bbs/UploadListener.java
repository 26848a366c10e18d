/*
 * Tracks an image upload on the publish screen. A progress response with code 1 passes its data,
 * cast to String, to onUploadSuccess and re-enables the submit button. Any other code, or a
 * failure callback, calls onUploadFailed, and onSuccess does nothing.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

class UploadListener implements ResponseListener {
    final PublishTopicActivity activity;

    UploadListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseData response) {
    }

    @Override
    public void onFailure(ResponseData response) {
        PublishTopicActivity.onUploadFailed(activity);
    }

    @Override
    public void onProgress(ResponseData response) {
        if (response.getCode() == 1) {
            PublishTopicActivity.onUploadSuccess(activity, (String) response.getData());
            activity.submitButton.setEnabled(true);
        } else {
            PublishTopicActivity.onUploadFailed(activity);
        }
    }
}
