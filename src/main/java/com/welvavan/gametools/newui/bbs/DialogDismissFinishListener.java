/*
 * Click handler that closes an alert dialog and, when the constructor flag is true, also finishes
 * the owning publish activity.
 */
package com.welvavan.gametools.newui.bbs;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissFinishListener implements View.OnClickListener {
    final PublishTopicActivity activity;
    private final AlertDialog dialog;
    /**
     * This is fixed at construction; with false, a click only dismisses the dialog.
     */
    private final boolean finishOnDismiss;

    DialogDismissFinishListener(PublishTopicActivity activity, AlertDialog dialog, boolean finishOnDismiss) {
        this.activity = activity;
        this.dialog = dialog;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (finishOnDismiss) {
            activity.finish();
        }
    }
}
