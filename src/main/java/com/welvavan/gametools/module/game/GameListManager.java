/*
 * Lazily created singleton that sends the game-list request to ApiUrls.areaListUrl, with success
 * going to GameListResponseListener and failure to GameListErrorListener.
 */
package com.welvavan.gametools.module.game;

import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.module.ApiUrls;

/**
 * 类描述: 游戏列表数据适配
 */
public class GameListManager {

    private static GameListManager instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized GameListManager getInstance() {
        if (instance == null) {
            instance = new GameListManager();
        }
        return instance;
    }

    public void requestGameList() {
        HttpRequestManager.getInstance().request(ApiUrls.areaListUrl, new GameListResponseListener(this), new GameListErrorListener(this));
    }
}
