/*
 * Volley error callback for requestSpecialZoneFour. It only writes the VolleyError to the debug
 * log, so a failed request posts no event from here.
 */
package com.welvavan.gametools.module.gamespecial;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.welvavan.framework.log.AppLog;

class SpecialZoneFourErrorListener implements Response.ErrorListener {
    final SpecialZoneRequester requester;

    SpecialZoneFourErrorListener(SpecialZoneRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.d(this, "requestSpecialZoneThree onErrorResponse e = " + error);
    }
}
