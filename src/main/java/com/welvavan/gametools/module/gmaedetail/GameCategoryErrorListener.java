/*
 * Receives the Volley failure for requestCategoryList and only writes the error to the debug log,
 * so code 10 is never posted on failure.
 */
package com.welvavan.gametools.module.gmaedetail;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.welvavan.framework.log.AppLog;

class GameCategoryErrorListener implements Response.ErrorListener {
    final GameDetailManager manager;

    GameCategoryErrorListener(GameDetailManager gameDetailManager) {
        manager = gameDetailManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppLog.d(this, "requestCategoryList onErrorResponse e = " + error);
    }
}
