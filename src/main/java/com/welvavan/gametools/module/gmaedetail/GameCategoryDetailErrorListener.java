package com.welvavan.gametools.module.gmaedetail;

import com.welvavan.framework.http.volley.aa;
import com.welvavan.framework.http.volley.u_2;
import com.welvavan.framework.log.AppLog;

class GameCategoryDetailErrorListener implements u_2 {
    final GameDetailManager manager;

    GameCategoryDetailErrorListener(GameDetailManager gameDetailManager) {
        manager = gameDetailManager;
    }

    /**
     * Request failures are only logged. No event is posted, so waiting subscribers are not told.
     */
    @Override
    public void a(aa error) {
        AppLog.d(this, "requestCategoryDetailList onErrorResponse e = " + error);
    }
}
