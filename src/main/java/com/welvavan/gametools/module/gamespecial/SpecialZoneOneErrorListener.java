/*
 * Volley error callback for requestSpecialZoneOne. It only logs the VolleyError at debug level, so
 * a failed request posts no event from here.
 */
package com.welvavan.gametools.module.gamespecial;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.welvavan.framework.log.AppLog;

class SpecialZoneOneErrorListener implements Response.ErrorListener {
    final SpecialZoneRequester requester;

    SpecialZoneOneErrorListener(SpecialZoneRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.d(this, "requestSpecialZoneOne onErrorResponse e = " + error);
    }
}
