package com.welvavan.gametools.module.gmaedetail;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.welvavan.framework.log.AppLog;

class GameToolsErrorListener implements Response.ErrorListener {
    final GameDetailManager manager;

    GameToolsErrorListener(GameDetailManager gameDetailManager) {
        manager = gameDetailManager;
    }

    /**
     * Like the other requests of this manager, a failure is only logged.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.d(this, "loadGameTools onErrorResponse e = " + error);
    }
}
