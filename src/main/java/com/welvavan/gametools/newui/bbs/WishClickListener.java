/*
 * Routes clicks on the wish screen by view id. The send button calls sendWish, the close icon
 * finishes the host activity, and clicks on other views are ignored.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

import com.noroot.gametools.R;

class WishClickListener implements View.OnClickListener {
    final PublishTopicWishActivity activity;

    WishClickListener(PublishTopicWishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sendwish:
                activity.sendWish();
                break;
            case R.id.iv_close:
                activity.hostActivity.finish();
                break;
        }
    }
}
