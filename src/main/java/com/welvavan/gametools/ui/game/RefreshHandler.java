/*
 * Keeps a CrackDetailView's download area current. On message 1 it posts another message 1 one
 * second later, then calls refreshState, so once started the loop never stops by itself; other
 * message codes are ignored.
 */
package com.welvavan.gametools.ui.game;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final CrackDetailView owner;

    RefreshHandler(CrackDetailView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 1:
                // re-schedules itself every second to keep the download state up to date
                owner.refreshHandler.sendMessageDelayed(
                        owner.refreshHandler.obtainMessage(1), 1000L);
                owner.refreshState();
                break;
            default:
                break;
        }
    }
}
