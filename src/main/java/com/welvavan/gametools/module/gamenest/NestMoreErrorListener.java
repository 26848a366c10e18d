/*
 * Volley error callback for requestNestMore; it only logs the error, so no event with code 15 is
 * posted on failure.
 */
package com.welvavan.gametools.module.gamenest;

import com.android.volley.VolleyError;
import com.welvavan.framework.log.AppLog;

class NestMoreErrorListener
        implements com.android.volley.Response.ErrorListener {
    NestMoreErrorListener(NestManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError exception) {
        AppLog.d(this, "requestNestOne onErrorResponse e = " + exception);
    }

    final NestManager owner;
}
