/*
 * Click handler for a prompt dialog that dismisses the AlertDialog given at construction and has
 * no other effect on the activity or its views.
 */
package com.welvavan.gametools.newui.home;

import android.app.AlertDialog;
import android.view.View;

//提示对话框点击事件
class DialogDismissListener implements View.OnClickListener {

    /**
     * 当前Activity
     */
    private final HomeActivity activity;

    /**
     * 对话框容器
     */
    private final AlertDialog dialog;

    DialogDismissListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
