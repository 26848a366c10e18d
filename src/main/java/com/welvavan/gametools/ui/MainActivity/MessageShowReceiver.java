/*
 * On the message-tip broadcast it redraws the message badge from the stored stats. When
 * keepMsgHidden is true, it also makes the message entry visible again, undoing the clear-tip
 * receiver.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class MessageShowReceiver extends BroadcastReceiver {
    final BaseFrameActivity activity;

    MessageShowReceiver(BaseFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshMsgBadge();
        if (activity.keepMsgHidden)
            activity.msgLayout.setVisibility(View.VISIBLE);
    }
}
