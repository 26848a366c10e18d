package com.welvavan.gametools.module.game;

import com.welvavan.framework.http.volley.aa;
import com.welvavan.framework.log.AppLog;

/**
 * Errors are only logged, so subscribers receive no event when the request fails.
 */
class GameListErrorListener
        implements com.welvavan.framework.http.volley.u_2 {
    GameListErrorListener(GameListManager owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(aa exception) {
        AppLog.d(this, "requestGameList onErrorResponse e = " + exception);
    }

    final GameListManager owner;
}
