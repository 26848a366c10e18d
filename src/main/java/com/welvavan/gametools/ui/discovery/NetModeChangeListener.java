package com.welvavan.gametools.ui.discovery;

import com.welvavan.gametools.api.serial.StatusCodes;
import com.welvavan.widget.dialog.OnModeChangedListener;
import com.noroot.gametools.R;

class NetModeChangeListener
  implements OnModeChangedListener
{
  final SettingsActivity activity;

  NetModeChangeListener(SettingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onModeChanged(int mode)
  {
    // Same mapping as SettingsActivity.showNetMode, so the label follows the mode picked in the
    // dialog. A mode matching none of the three constants leaves the text unchanged.
    if (StatusCodes.modeAll == mode)
      this.activity.netModeText.setText(this.activity.activity.getResources().getString(R.string.netmod_all));
    else if (StatusCodes.modeWifi == mode)
      this.activity.netModeText.setText(this.activity.activity.getResources().getString(R.string.netmod_onlywifi));
    else if (StatusCodes.modeNone == mode)
      this.activity.netModeText.setText(this.activity.activity.getResources().getString(R.string.netmod_none));
  }
}
