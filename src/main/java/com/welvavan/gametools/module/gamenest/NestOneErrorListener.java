/*
 * Volley error callback for requestNestOne; it logs the error and posts nothing, so subscribers
 * waiting for code 14 are not told of the failure.
 */
package com.welvavan.gametools.module.gamenest;

import com.android.volley.VolleyError;
import com.welvavan.framework.log.AppLog;

class NestOneErrorListener
        implements com.android.volley.Response.ErrorListener {
    NestOneErrorListener(NestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError exception) {
        AppLog.d(this, "requestNestOne onErrorResponse e = " + exception);
    }

    final NestManager owner;
}
