/*
 * Handles a click on a dialog button: it dismisses the dialog and, if built with close set, also
 * finishes the comment activity.
 */
package com.welvavan.gametools.ui.game;

import android.app.AlertDialog;
import android.view.View;

class CommentGameDialogListener implements View.OnClickListener {
    final CommentGameActivity activity;
    /**
     * Set at construction; true makes a click also finish the activity.
     */
    private final boolean finishOnClose;
    private final AlertDialog dialog;

    CommentGameDialogListener(CommentGameActivity activity, AlertDialog dialog, boolean close) {
        this.activity = activity;
        this.dialog = dialog;
        finishOnClose = close;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        if (finishOnClose) activity.finish();
    }
}
