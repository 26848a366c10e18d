/*
 * On the clear-tip broadcast it hides the message badge. When the activity's keepMsgHidden is
 * true, it also makes the whole message entry invisible while keeping its space in the header.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class MessageHideReceiver extends BroadcastReceiver {
    final BaseFrameActivity activity;

    MessageHideReceiver(BaseFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hideMsgBadge();
        if (activity.keepMsgHidden)
            activity.msgLayout.setVisibility(View.INVISIBLE);
    }
}
