package com.welvavan.gametools.module.gamenest;

import com.welvavan.framework.http.volley.aa;
import com.welvavan.framework.log.AppLog;

/**
 * Further-page errors are only logged, so subscribers receive no event on failure.
 */
class NestMoreErrorListener
        implements com.welvavan.framework.http.volley.u_2 {
    NestMoreErrorListener(NestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(aa exception) {
        AppLog.d(this, "requestNestOne onErrorResponse e = " + exception);
    }

    final NestManager owner;
}
