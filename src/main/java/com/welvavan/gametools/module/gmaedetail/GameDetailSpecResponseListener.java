/*
 * Parses a successful spec list body into GameDetailSpecInfo and posts it on the EventBus under
 * ModuleTag with code 4.
 */
package com.welvavan.gametools.module.gmaedetail;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class GameDetailSpecResponseListener implements Response.Listener<String> {
    final GameDetailManager manager;

    GameDetailSpecResponseListener(GameDetailManager gameDetailManager) {
        manager = gameDetailManager;
    }

    @Override
    public void onResponse(String response) {
        // Any exception from parsing or posting is caught and logged together with the raw
        // response, so a malformed body posts no event.
        try {
            EventBus.post(ModuleTag.class, 4, JsonUtils.fromJson(response, GameDetailSpecInfo.class));
        } catch (Exception e) {
            AppLog.d(this, "requestSpecList e = " + e + ", response = " + response);
        }
    }
}
