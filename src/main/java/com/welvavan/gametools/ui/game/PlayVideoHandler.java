/*
 * Handler that finishes the video activity when a message with what equal to 1 arrives; other
 * messages are ignored.
 */
package com.welvavan.gametools.ui.game;

import android.os.Handler;
import android.os.Message;

class PlayVideoHandler extends Handler {
    final PlayVideoActivity activity;

    PlayVideoHandler(PlayVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.finish();
                break;
        }
    }
}
