package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.http.volley.aa;
import com.welvavan.framework.http.volley.u_2;
import com.welvavan.framework.log.AppLog;

class SpecialZoneOneErrorListener implements u_2 {
    final SpecialZoneRequester requester;

    SpecialZoneOneErrorListener(SpecialZoneRequester requester) {
        this.requester = requester;
    }

    /**
     * Only logs the failure. No event is posted, so subscribers hear nothing.
     */
    @Override
    public void a(aa error) {
        AppLog.d(this, "requestSpecialZoneOne onErrorResponse e = " + error);
    }
}
