/*
 * Parses the game-list JSON into a GameSpecInfo and posts it on the EventBus under ModuleTag with
 * event code 1.
 */
package com.welvavan.gametools.module.game;

import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class GameListResponseListener
        implements com.android.volley.Response.Listener<String> {
    GameListResponseListener(GameListManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        // Any exception from parsing or posting is caught and logged along with the raw response,
        // so a bad payload produces no event.
        try {
            GameSpecInfo tmp = JsonUtils.fromJson(response, GameSpecInfo.class);
            EventBus.notifyEvent(ModuleTag.class, 1, tmp);
        } catch (Exception e) {
            AppLog.d(this, "requestGameList e = " + e + ", response = " + response);
        }
    }

    final GameListManager owner;
}
