package com.welvavan.gametools.module.gamenest;

import com.welvavan.framework.http.volley.aa;
import com.welvavan.framework.log.AppLog;

/**
 * First-page errors are only logged, so subscribers receive no event on failure.
 */
class NestOneErrorListener
        implements com.welvavan.framework.http.volley.u_2 {
    NestOneErrorListener(NestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(aa exception) {
        AppLog.d(this, "requestNestOne onErrorResponse e = " + exception);
    }

    final NestManager owner;
}
