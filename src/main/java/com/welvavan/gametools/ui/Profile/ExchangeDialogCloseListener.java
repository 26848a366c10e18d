/*
 * Confirm-button handler for the GiftDramaView exchange dialog, dismissing the AlertDialog passed
 * at construction; the stored owner is held but never read by onClick.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class ExchangeDialogCloseListener implements OnClickListener {
   
    final GiftDramaView owner;

    private final AlertDialog dialog;

    ExchangeDialogCloseListener(GiftDramaView owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
