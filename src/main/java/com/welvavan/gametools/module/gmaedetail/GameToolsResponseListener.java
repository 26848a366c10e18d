/*
 * This is the Volley success callback for the game-tools request. It turns the JSON body into a
 * GameToolsInfo and publishes it on the event bus under ModuleTag.
 */
package com.welvavan.gametools.module.gmaedetail;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class GameToolsResponseListener implements Response.Listener<String> {
    final GameDetailManager manager;

    GameToolsResponseListener(GameDetailManager gameDetailManager) {
        manager = gameDetailManager;
    }

    @Override
    public void onResponse(String response) {
        // Parses the body and posts it as event 5. A parse failure is only logged.
        try {
            // Parsing and posting share one try block, so an exception thrown while posting is
            // also caught and logged, and the caller sees none.
            EventBus.post(ModuleTag.class, 5, JsonUtils.fromJson(response, GameToolsInfo.class));
        } catch (Exception e) {
            AppLog.d(this, "loadGameTools e = " + e + ", response = " + response);
        }
    }
}
