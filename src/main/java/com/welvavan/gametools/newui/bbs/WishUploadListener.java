/*
 * Follows an upload on the wish screen. A progress response with code 1 shows its String data
 * through showUploadUrl and re-enables the send button. Other codes and failures call resetSend,
 * and onSuccess does nothing.
 */
package com.welvavan.gametools.newui.bbs;

import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

class WishUploadListener implements ResponseListener {
    final PublishTopicWishActivity activity;

    WishUploadListener(PublishTopicWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseData response) {
    }

    @Override
    public void onFailure(ResponseData response) {
        activity.resetSend();
    }

    @Override
    public void onProgress(ResponseData response) {
        if (response.getCode() == 1) {
            PublishTopicWishActivity.showUploadUrl(activity, (String) response.getData());
            activity.sendButton.setEnabled(true);
        } else {
            activity.resetSend();
        }
    }
}
