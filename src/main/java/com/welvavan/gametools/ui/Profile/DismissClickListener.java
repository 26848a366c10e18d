/*
 * Click handler that closes the AlertDialog it was built with; the owning CreditSendView is stored
 * in a field but onClick never reads it.
 */
package com.welvavan.gametools.ui.Profile;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener {
   
    final CreditSendView owner;

    private final AlertDialog dialog;

    DismissClickListener(CreditSendView owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
