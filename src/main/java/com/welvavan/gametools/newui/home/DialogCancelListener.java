/*
 * Button handler whose click does nothing except dismiss the AlertDialog passed to the
 * constructor; the activity's state is left untouched.
 */
package com.welvavan.gametools.newui.home;

import android.app.AlertDialog;
import android.view.View;

//对话框取消
class DialogCancelListener implements View.OnClickListener {

    /**
     * 当前Activity
     */
    private final HomeActivity activity;

    /**
     * 对话框容器
     */
    private final AlertDialog dialog;


    DialogCancelListener(HomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
