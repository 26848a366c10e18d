/*
 * Parses a successful recommend list body into GameRecommendInfo and posts it on the EventBus
 * under ModuleTag with code 2.
 */
package com.welvavan.gametools.module.gmaedetail;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class GameRecommendResponseListener implements Response.Listener<String> {
    final GameDetailManager manager;

    GameRecommendResponseListener(GameDetailManager gameDetailManager) {
        manager = gameDetailManager;
    }

    @Override
    public void onResponse(String response) {
        // Parsing and posting share the try block, so any exception is logged with the full
        // response text and no event goes out.
        try {
            EventBus.post(ModuleTag.class, 2, JsonUtils.fromJson(response, GameRecommendInfo.class));
        } catch (Exception e) {
            AppLog.d(this, "requestGameRecommendList e = " + e + ", response = " + response);
        }
    }
}
