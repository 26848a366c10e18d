/*
 * Handles the buttons of the confirmation dialog that SettingsActivity.applySetting shows before
 * flag three is turned off. Confirm clears flag three and saves the config, cancel checks the
 * browser box again, and the other two buttons do nothing.
 */
package com.welvavan.gametools.ui.discovery;

import com.welvavan.gametools.api.data.Toggles;
import com.welvavan.gametools.api.serial.LoginManager;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.widget.dialog.MessageDialogCallback;

class NetModeDialogCallback
  implements MessageDialogCallback
{
  final SettingsActivity activity;

  NetModeDialogCallback(SettingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancelClicked()
  {
    // Re-checking fires SettingsActivity.onCheckedChanged again with true, and applySetting then
    // saves flag three as true without a dialog.
    this.activity.browserCheckBox.setChecked(true);
  }

  @Override
  public void onConfirmClicked()
  {
    Toggles s = HTApplication.getDataManager();
    s.setFlagThree(false);
    LoginManager.getInstance().saveConfig(s);
  }

  @Override
  public void onOtherClicked()
  {
  }

  @Override
  public void onTipClicked()
  {
  }
}
