/*
 * Handles taps in NetModeDialog. Each of the three mode rows moves the check mark, saves the mode
 * through LoginManager, notifies the optional listener and closes the dialog, in that order, while
 * the cancel view only closes it. For example, tapping the wifi row stores StatusCodes.modeWifi
 * and passes that same value to onModeChanged.
 */
package com.welvavan.widget.dialog;

import android.view.View;

import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.api.serial.StatusCodes;
import com.noroot.gametools.R;

class NetModeClickListener implements View.OnClickListener {
  final NetModeDialog dialog;

  NetModeClickListener(NetModeDialog wishDialog) {
    dialog = wishDialog;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.mod_all:
        dialog.updateCheckIcon(StatusCodes.modeAll);
        LoginManager.getInstance().setNetMode(StatusCodes.modeAll);

        if (dialog.listener != null) {
          dialog.listener.onModeChanged(StatusCodes.modeAll);
        }

        dialog.dismissIfActive();
        break;
      case R.id.mod_wifi:
        dialog.updateCheckIcon(StatusCodes.modeWifi);
        LoginManager.getInstance().setNetMode(StatusCodes.modeWifi);

        if (dialog.listener != null) {
          dialog.listener.onModeChanged(StatusCodes.modeWifi);
        }
        dialog.dismissIfActive();
        break;
      case R.id.mod_none:
        dialog.updateCheckIcon(StatusCodes.modeNone);
        LoginManager.getInstance().setNetMode(StatusCodes.modeNone);
        if (dialog.listener != null) {
          dialog.listener.onModeChanged(StatusCodes.modeNone);
        }
        dialog.dismissIfActive();
        break;
      // Cancel leaves both the stored mode and the listener untouched.
      case R.id.tv_cancle:
        dialog.dismissIfActive();
        break;
    }
  }
}
