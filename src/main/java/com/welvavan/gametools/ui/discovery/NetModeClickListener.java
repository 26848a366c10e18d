/*
 * Opens the network mode dialog when clicked. The dialog starts on the mode LoginManager currently
 * stores and is given the settings screen's netModeListener, so the user's choice updates the mode
 * label.
 */
package com.welvavan.gametools.ui.discovery;

import android.view.View;

import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.widget.dialog.NetModeDialog;

class NetModeClickListener
  implements View.OnClickListener
{
  final SettingsActivity activity;

  NetModeClickListener(SettingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    int netmode;
    netmode = LoginManager.getInstance().getNetMode();
    NetModeDialog md = new NetModeDialog(this.activity.activity, netmode, this.activity.netModeListener);
    md.show();
  }
}
