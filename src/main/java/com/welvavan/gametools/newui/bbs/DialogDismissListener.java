/*
 * Click handler that only dismisses the alert dialog passed in. It changes no activity state,
 * although it keeps the activity reference.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final PublishTopicActivity activity;
    private final AlertDialog dialog;

    DialogDismissListener(PublishTopicActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
