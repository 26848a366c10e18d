/*
 * Volley success callback for requestSpecialZoneTwoTopic. It parses the response into
 * SpecialZoneInfoTwo, the same type SpecialZoneTwoListener uses, but posts it with event id 12.
 * The requested topicId is attached as an Integer.
 */
package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class SpecialZoneTwoTopicListener implements Response.Listener<String> {
    final SpecialZoneRequester requester;
    /**
     * Captured when the request is built, so the id posted with the result is the one that was
     * requested.
     */
    private final int topicId;

    SpecialZoneTwoTopicListener(SpecialZoneRequester requester, int topicId) {
        this.requester = requester;
        this.topicId = topicId;
    }

    @Override
    public void onResponse(String response) {
        try {
            SpecialZoneInfoTwo twoInfo = JsonUtils.fromJson(response, SpecialZoneInfoTwo.class);
            EventBus.post(ModuleTag.class, 12, twoInfo, Integer.valueOf(topicId));
        } catch (Exception e) {
            // A parse failure skips the post and logs the exception with the raw response.
            AppLog.d(this, "requestSpecialZoneTwo e = " + e + ", response = " + response);
        }
    }
}
