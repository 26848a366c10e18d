/*
 * Volley success callback for requestSpecialZoneFour. It parses the response string into
 * SpecialZoneInfoFour and posts the result on the EventBus under ModuleTag with event id 9, where
 * subscribers pick it up.
 */
package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class SpecialZoneFourListener implements Response.Listener<String> {
    /**
     * Kept from the SpecialZoneRequester that created this listener.
     */
    final SpecialZoneRequester requester;

    SpecialZoneFourListener(SpecialZoneRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(String response) {
        try {
            SpecialZoneInfoFour fourInfo = JsonUtils.fromJson(response, SpecialZoneInfoFour.class);
            EventBus.post(ModuleTag.class, 9, fourInfo);
        } catch (Exception e) {
            // A throw during parsing skips the post; the exception and the raw response are logged
            // together.
            AppLog.d(this, "requestSpecialZoneThree e = " + e + ", response = " + response);
        }
    }
}
