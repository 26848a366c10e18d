/*
 * Handles the close icon of WishDialog: the dialog is dismissed only while the activity is alive,
 * but the optional close listener is notified either way.
 */
package com.welvavan.widget.dialog;

import android.view.View;

import com.noroot.gametools.R;

class WishCloseClickListener implements View.OnClickListener {
  final WishDialog dialog;

  WishCloseClickListener(WishDialog self) {
    dialog = self;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close:
        if (dialog.activity != null && !dialog.activity.isFinishing()) {
          dialog.self.dismiss();
        }

        if (dialog.listener != null) {
          dialog.listener.onClosed();
        }

        break;
    }
  }
}
