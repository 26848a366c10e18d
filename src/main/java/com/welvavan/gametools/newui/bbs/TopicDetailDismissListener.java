/*
 * Click handler for a topic-detail alert dialog button that only dismisses that dialog and changes
 * nothing on the activity it holds.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.AlertDialog;
import android.view.View;

class TopicDetailDismissListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    private final AlertDialog dialog;

    TopicDetailDismissListener(TopicDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
