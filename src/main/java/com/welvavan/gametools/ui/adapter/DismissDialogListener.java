/*
 * Closes the AlertDialog it was given when clicked; the adapter attaches it to the confirm button
 * of the credit list dialog.
 */
package com.welvavan.gametools.ui.adapter;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    private final AlertDialog dialog;

    DismissDialogListener(TopicDetailAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
