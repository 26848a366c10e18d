/*
 * Dialog button handler that dismisses its dialog and then passes the stored text to
 * ToastUtil.openUrl, using the home activity as context.
 */
package com.welvavan.gametools.newui.home;

import android.app.AlertDialog;
import android.view.View;

import com.welvavan.gametools.widget.ToastUtil;

//确认操作
class ConfirmActionListener implements View.OnClickListener {

    /**
     * 当前Activity
     */
    private final HomeActivity activity;

    /**
     * 对话框容器
     */
    private final AlertDialog dialog;

    /**
     * 链接文字
     */
    private final String text;


    ConfirmActionListener(HomeActivity activity, AlertDialog dialog, String text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before openUrl runs, so it is not left showing behind whatever
        // openUrl starts.
        dialog.dismiss();
        ToastUtil.openUrl(activity, text);
    }
}
