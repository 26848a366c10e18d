/*
 * Runs PushService.checkPushStatus on each Timer tick and logs any Throwable instead of letting it
 * escape, because an escaping exception would cancel the Timer and stop all later ticks.
 */
package com.welvavan.gametools.service;

import android.util.Log;

import java.util.TimerTask;

class PushCheckTask extends TimerTask {

    final PushService pushService;

    PushCheckTask(PushService service) {
        pushService = service;
    }

    @Override
    public void run() {
        try {
            pushService.checkPushStatus();
        } catch(Throwable e) {
            Log.d("[checkAndReconnect]", "error", e);
        }
    }
}
