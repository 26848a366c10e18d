/*
 * Closes the dialog it was built with when its view is clicked; showErrorDialog attaches it to
 * that dialog's confirm text.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final BaseFrameActivity activity;
    private final AlertDialog ad;

    DialogDismissListener(BaseFrameActivity activity, AlertDialog ad) {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        ad.dismiss();
    }
}
