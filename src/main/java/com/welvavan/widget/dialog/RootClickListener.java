/*
 * Handles the buttons of RootDialog, and each listed button ends by dismissing the dialog. The
 * topic, web and no-root buttons dismiss first and then open another screen through ToastUtil,
 * using the dialog's context.
 */
package com.welvavan.widget.dialog;

import android.view.View;

import com.welvavan.gametools.newui.noroot.NoRootGamesActivity;
import com.welvavan.gametools.widget.ToastUtil;
import com.welvavan.utils.FloatPermissionHelper;
import com.noroot.gametools.R;

class RootClickListener implements View.OnClickListener {
  final RootDialog dialog;

  RootClickListener(RootDialog rootDialog) {
    dialog = rootDialog;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.BtnRootTopic:
        dialog.self.dismiss();
        ToastUtil.startTopic(dialog.context, 55L, "Root专题");
        break;
      case R.id.BtnRootOpenPcWeb:
        dialog.self.dismiss();
        ToastUtil.startWeb(dialog.context, "http://tieba.baidu.com/p/3219122263",
            "360PC版Root工具");
        break;
      case R.id.BtnRootErrorNoRoot:
        dialog.self.dismiss();
        ToastUtil.startActivity(dialog.context, NoRootGamesActivity.class);
        break;
      case R.id.BtnBackHomeCancle:
        dialog.self.dismiss();
        break;
      case R.id.BtnRootErrorClose:
        dialog.self.dismiss();
        break;
      // Opens permission settings through FloatPermissionHelper, then reuses the close button's
      // branch by calling onClick with that view, which dismisses the dialog.
      case R.id.BtnRootMiUI: {
        FloatPermissionHelper.openPermissionSettings(dialog.context);
        onClick(dialog.findViewById(R.id.BtnRootErrorClose));
        break;
      }
    }
  }
}
