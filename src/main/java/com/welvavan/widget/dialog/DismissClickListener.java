/*
 * Closes the app dialog, then sends message code 1 to the dialog's handler when one was supplied,
 * so the owner can react to the close button.
 */
package com.welvavan.widget.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final AppInfoDialog dialog;

  DismissClickListener(AppInfoDialog appInfoDialog) {
    dialog = appInfoDialog;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    if (dialog.handler != null) {
      dialog.handler.sendMessage(dialog.handler.obtainMessage(1));
    }
  }
}
