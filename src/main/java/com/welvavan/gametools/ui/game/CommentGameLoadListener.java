/*
 * Sends a view's clicks to the comment activity's captcha loader and keeps a reference to the
 * activity.
 */
package com.welvavan.gametools.ui.game;

import android.view.View;

/**
 * A click only loads the captcha again.
 */
class CommentGameLoadListener implements View.OnClickListener {
    final CommentGameActivity activity;

    CommentGameLoadListener(CommentGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadCaptcha();
    }
}
