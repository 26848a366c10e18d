/*
 * A dialog button handler for a game pack. It closes the dialog and, when the stored row position
 * is 0 or more, asks the RecommendAdapter to open the pack.
 */
package com.welvavan.gametools.newui.gamedetail;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.gametools.module.gmaedetail.GameRecommendInfo.GamePackInfo;

class PackConfirmClickListener implements View.OnClickListener {
    final RecommendAdapter owner;
    private final AlertDialog dialog;
    private final GamePackInfo packInfo;
    private final int position;

    PackConfirmClickListener(RecommendAdapter adapter, AlertDialog alertDialog, int pos, GamePackInfo info) {
        owner = adapter;
        dialog = alertDialog;
        position = pos;
        packInfo = info;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With a negative position the handler only closes the dialog.
        if (position >= 0) {
            owner.openGamePack(packInfo);
        }
    }
}
