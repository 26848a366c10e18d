/*
 * Volley error callback for the game-list request; it only logs the error, so no event is posted
 * when the request fails.
 */
package com.welvavan.gametools.module.game;

import com.android.volley.VolleyError;
import com.welvavan.framework.log.AppLog;

class GameListErrorListener
        implements com.android.volley.Response.ErrorListener {
    GameListErrorListener(GameListManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError exception) {
        AppLog.d(this, "requestGameList onErrorResponse e = " + exception);
    }

    final GameListManager owner;
}
