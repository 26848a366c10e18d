/*
 * Volley success callback for requestSpecialZoneThreeTabs. It parses the response into
 * SpecialZoneInfoOne and posts it under ModuleTag with event id 11. That keeps it apart from the
 * event id 6 that SpecialZoneOneListener posts for the same type.
 */
package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class SpecialZoneThreeTabsListener implements Response.Listener<String> {
    final SpecialZoneRequester requester;

    SpecialZoneThreeTabsListener(SpecialZoneRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onResponse(String response) {
        try {
            SpecialZoneInfoOne tabsInfo = JsonUtils.fromJson(response, SpecialZoneInfoOne.class);
            EventBus.post(ModuleTag.class, 11, tabsInfo);
        } catch (Exception e) {
            // A parse failure skips the post and logs the exception together with the raw
            // response.
            AppLog.d(this, "requestSpecialZoneThreeTabs e = " + e + ", response = " + response);
        }
    }
}
