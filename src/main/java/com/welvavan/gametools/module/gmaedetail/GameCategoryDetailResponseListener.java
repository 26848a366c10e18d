/*
 * Handles a successful category detail response by parsing the raw body string into
 * GameCategoryDetaiListInfo and posting it on the EventBus under ModuleTag with code 13.
 */
package com.welvavan.gametools.module.gmaedetail;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class GameCategoryDetailResponseListener implements Response.Listener<String> {
    final GameDetailManager manager;

    GameCategoryDetailResponseListener(GameDetailManager gameDetailManager) {
        manager = gameDetailManager;
    }

    @Override
    public void onResponse(String response) {
        // Any exception from parsing or posting is caught and logged with the raw body, so a bad
        // response posts nothing and the exception does not leave onResponse.
        try {
            EventBus.post(ModuleTag.class, 13, JsonUtils.fromJson(response, GameCategoryDetaiListInfo.class));
        } catch (Exception e) {
            AppLog.d(this, "requestCategoryDetailList e = " + e + ", response = " + response);
        }
    }
}
