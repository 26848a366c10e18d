package com.welvavan.gametools.ui.game;

import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

class CommentGameCallback implements ResponseListener {
    final CommentGameActivity activity;

    CommentGameCallback(CommentGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseData response) {
    }

    @Override
    public void onFailure(ResponseData response) {
        activity.onCaptchaFailed();
    }

    @Override
    public void onProgress(ResponseData response) {
        // Code 1 carries captcha data as a String, and rightButton is enabled so it can be pressed
        // again. Other codes, like failures, call onCaptchaFailed.
        if (response.getCode() == 1) {
            activity.showCaptcha((String) response.getData());
            activity.rightButton.setEnabled(true);
        } else {
            activity.onCaptchaFailed();
        }
    }
}
