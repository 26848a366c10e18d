/*
 * Volley success callback for requestSpecialZoneTwo. It parses the response string into
 * SpecialZoneInfoTwo and posts the result on the EventBus under ModuleTag with event id 7.
 */
package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class SpecialZoneTwoListener implements Response.Listener<String> {
    final SpecialZoneRequester requester;

    SpecialZoneTwoListener(SpecialZoneRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(String response) {
        try {
            SpecialZoneInfoTwo twoInfo = JsonUtils.fromJson(response, SpecialZoneInfoTwo.class);
            EventBus.post(ModuleTag.class, 7, twoInfo);
        } catch (Exception e) {
            // A parse failure skips the post; the exception and the raw response are logged.
            AppLog.d(this, "requestSpecialZoneTwo e = " + e + ", response = " + response);
        }
    }
}
