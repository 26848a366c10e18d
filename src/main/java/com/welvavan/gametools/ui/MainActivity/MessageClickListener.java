/*
 * Opens the message screen through ToastUtil.openMessages, passing HTApplication's current message
 * stats, which are null until some stats have been stored.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.view.View;

import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.gametools.widget.ToastUtil;

class MessageClickListener implements View.OnClickListener {
    final BaseFrameActivity activity;

    MessageClickListener(BaseFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.openMessages(activity, HTApplication.getMessageCount());
    }
}
