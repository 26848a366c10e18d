/*
 * Click handler that forwards every click to the publish activity's submit method, with no checks
 * of its own.
 */
package com.welvavan.gametools.newui.bbs;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final PublishTopicActivity activity;

    SubmitClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
