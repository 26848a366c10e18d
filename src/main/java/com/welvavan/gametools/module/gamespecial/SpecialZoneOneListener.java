/*
 * Volley success callback for requestSpecialZoneOne. It parses the response string into
 * SpecialZoneInfoOne and posts the result on the EventBus under ModuleTag with event id 6.
 */
package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class SpecialZoneOneListener implements Response.Listener<String> {
    final SpecialZoneRequester requester;

    SpecialZoneOneListener(SpecialZoneRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(String response) {
        try {
            SpecialZoneInfoOne oneInfo = JsonUtils.fromJson(response, SpecialZoneInfoOne.class);
            EventBus.post(ModuleTag.class, 6, oneInfo);
        } catch (Exception e) {
            // A parse failure skips the post; the exception is logged together with the raw
            // response.
            AppLog.d(this, "requestSpecialZoneOne e = " + e + ", response = " + response);
        }
    }
}
