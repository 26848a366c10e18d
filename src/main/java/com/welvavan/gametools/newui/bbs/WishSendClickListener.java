/*
 * Click handler that passes every click straight to the wish activity's submitWish, without
 * reading the clicked view.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

class WishSendClickListener implements View.OnClickListener {
    final PublishTopicWishActivity activity;

    WishSendClickListener(PublishTopicWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitWish();
    }
}
