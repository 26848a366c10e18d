/*
 * A dialog button handler that closes the dialog and then starts installing a pack as a tool,
 * using the pack's package name, app id and version code.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo.GamePackInfo;
import com.welvavan.gametools.widget.GameBizUtil;
import com.welvavan.gametools.widget.ToastUtil;

class ToolInstallClickListener implements View.OnClickListener {
    final RecommendAdapter owner;
    private final AlertDialog dialog;
    private final GamePackInfo packInfo;

    ToolInstallClickListener(RecommendAdapter adapter, AlertDialog alertDialog, GamePackInfo info) {
        owner = adapter;
        dialog = alertDialog;
        packInfo = info;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // versionCode is held as text and parsed here. A value that is not a whole number throws
        // NumberFormatException, and by then the dialog is already closed.
        ToastUtil.installPack(packInfo.packageName, packInfo.appId, Integer.parseInt(packInfo.versionCode), GameBizUtil.TOOL);
    }
}
