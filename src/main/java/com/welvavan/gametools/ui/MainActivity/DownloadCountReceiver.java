/*
 * Registered through registerDownloadReceiver. Any broadcast it gets makes the activity re-query
 * SessionManager and then redraw and cache the download badge.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadCountReceiver extends BroadcastReceiver {
    final BaseFrameActivity activity;

    DownloadCountReceiver(BaseFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshDmBadge();
    }
}
