/*
 * Volley success callback for requestSpecialZoneThree. It parses the response into
 * SpecialZoneInfoThreeItemInfo and posts it on the EventBus under ModuleTag with event id 8. The
 * topicId captured when the request was made is attached to the event.
 */
package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class SpecialZoneThreeListener implements Response.Listener<String> {
    final SpecialZoneRequester requester;
    /**
     * Fixed when the request is sent, so the value reported is the requested topic even if several
     * requests are in flight.
     */
    private final int topicId;

    SpecialZoneThreeListener(SpecialZoneRequester requester, int topicId) {
        this.requester = requester;
        this.topicId = topicId;
    }

    @Override
    public void onResponse(String response) {
        try {
            SpecialZoneInfoThreeItemInfo threeInfo = JsonUtils.fromJson(response, SpecialZoneInfoThreeItemInfo.class);
            EventBus.post(ModuleTag.class, 8, threeInfo, Integer.valueOf(topicId));
        } catch (Exception e) {
            // A parse failure skips the post; the exception and the raw response are logged.
            AppLog.d(this, "requestSpecialZoneThree e = " + e + ", response = " + response);
        }
    }
}
