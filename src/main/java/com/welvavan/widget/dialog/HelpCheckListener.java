/*
 * Reacts to the tip checkbox of HelpDialog: checking it tells LoginManager to stop showing the
 * tip. Unchecking it does nothing, so this code never switches the setting back.
 */
package com.welvavan.widget.dialog;

import android.widget.CompoundButton;

import com.welvavan.gametools.api.serial.LoginManager;
import com.noroot.gametools.R;

class HelpCheckListener implements CompoundButton.OnCheckedChangeListener {
  final HelpDialog dialog;

  HelpCheckListener(HelpDialog self) {
    dialog = self;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (buttonView.getId()) {
      case R.id.cb_tip:
        if (isChecked) {
          LoginManager.getInstance().setShowTip(false);
        }
        break;
    }
  }
}
