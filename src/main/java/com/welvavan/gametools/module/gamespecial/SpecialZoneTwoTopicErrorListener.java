package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.http.volley.aa;
import com.welvavan.framework.http.volley.u_2;
import com.welvavan.framework.log.AppLog;

class SpecialZoneTwoTopicErrorListener implements u_2 {
    final SpecialZoneRequester requester;

    SpecialZoneTwoTopicErrorListener(SpecialZoneRequester requester) {
        this.requester = requester;
    }

    /**
     * Only logs the failure. Subscribers to code 12 receive no event.
     */
    @Override
    public void a(aa error) {
        AppLog.d(this, "requestSpecialZoneTwo onErrorResponse e = " + error);
    }
}
