package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.http.volley.aa;
import com.welvavan.framework.http.volley.u_2;
import com.welvavan.framework.log.AppLog;

class SpecialZoneThreeErrorListener implements u_2 {
    final SpecialZoneRequester requester;

    SpecialZoneThreeErrorListener(SpecialZoneRequester requester) {
        this.requester = requester;
    }

    /**
     * Only logs the failure. Subscribers to code 8 receive no event.
     */
    @Override
    public void a(aa error) {
        AppLog.d(this, "requestSpecialZoneThree onErrorResponse e = " + error);
    }
}
