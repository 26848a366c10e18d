/*
 * Registered through registerKickUserReceiver, it acts only when the intent carries an id and
 * content and the session user is valid. If the id equals the session user id, it logs out and
 * shows the content in a dialog.
 */
package com.welvavan.gametools.ui.MainActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welvavan.gametools.api.data.Session;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final BaseFrameActivity activity;

    DownloadCompleteReceiver(BaseFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id reads as -1, and such intents are ignored.
        long id = intent.getLongExtra("id", -1);
        String content = intent.getStringExtra("content");
        if (id != -1 && content != null && true == Session.getInstance().isUserValid()) {
            if (Session.getInstance().getUserId() == id) {
                Session.getInstance().logout();
                activity.showErrorDialog(content);
            }
        }
    }
}
