/*
 * Turns a successful category list response into GameCategoryInfo and posts it on the EventBus
 * under ModuleTag with code 10.
 */
package com.welvavan.gametools.module.gmaedetail;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class GameCategoryResponseListener implements Response.Listener<String> {
    final GameDetailManager manager;

    GameCategoryResponseListener(GameDetailManager gameDetailManager) {
        manager = gameDetailManager;
    }

    @Override
    public void onResponse(String response) {
        // Parsing and posting share one try block: if either throws, the exception and the full
        // response text are logged and nothing is posted.
        try {
            EventBus.post(ModuleTag.class, 10, JsonUtils.fromJson(response, GameCategoryInfo.class));
        } catch (Exception e) {
            AppLog.d(this, "requestCategoryList e = " + e + ", response = " + response);
        }
    }
}
