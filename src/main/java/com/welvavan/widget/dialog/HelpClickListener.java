/*
 * Routes taps in HelpDialog by view id. The tool row opens the help page, the strategy row starts
 * the strategy screen through ToastUtil, and the close button dismisses the dialog; any other id
 * is ignored.
 */
package com.welvavan.widget.dialog;

import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;
import com.noroot.gametools.R;

class HelpClickListener implements View.OnClickListener {
  final HelpDialog dialog;

  HelpClickListener(HelpDialog self) {
    dialog = self;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_tool:
        dialog.openHelpPage();
        break;
      case R.id.rl_strategy:
        ToastUtil.startGameStrategy(dialog.context, 2, "海岛奇兵", false);
        break;
      case R.id.BtnRootErrorClose:
        dialog.self.dismiss();
        break;
    }
  }
}
