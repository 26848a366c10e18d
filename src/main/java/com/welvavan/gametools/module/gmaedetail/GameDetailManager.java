/*
 * Sends the game detail HTTP requests through HttpRequestManager, with getInstance lazily creating
 * one shared instance. Each request method packs its int arguments as string parameters and pairs
 * a fresh response listener with an error listener, both holding this manager. For the four
 * requests that take parameters, successful bodies are parsed and posted on the EventBus under
 * ModuleTag as code 4 (spec list), 2 (recommend list), 10 (category list) or 13 (category detail),
 * and their failures are only logged.
 */
package com.welvavan.gametools.module.gmaedetail;

import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.module.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class GameDetailManager {
    private static GameDetailManager instance;

    /**
     * The method is synchronized so that two threads calling it at once cannot both see null and
     * each build an instance.
     */
    public static synchronized GameDetailManager getInstance() {
        if (instance == null) {
            instance = new GameDetailManager();
        }
        return instance;
    }

    public void requestSpecList(int areaId, int start, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", String.valueOf(areaId));
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        HttpRequestManager.getInstance().request(ApiUrls.areaTopicListUrl, params, new GameDetailSpecResponseListener(this), new GameDetailSpecErrorListener(this));
    }

    /**
     * The argument order differs from requestSpecList, with start and count first and the area
     * last: for example, (0, 20, 7) sends area_id=7, start=0 and count=20.
     */
    public void requestGameRecommendList(int start, int count, int areaId) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", String.valueOf(areaId));
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        HttpRequestManager.getInstance().request(ApiUrls.areaIndexUrl, params, new GameRecommendResponseListener(this), new GameRecommendErrorListener(this));
    }

    /**
     * The tools list is the same for every area, so nothing is sent. The result is posted as
     * event 5.
     */
    public void loadGameTools() {
        HttpRequestManager.getInstance().request(ApiUrls.toolListUrl, new GameToolsResponseListener(this), new GameToolsErrorListener(this));
    }

    public void requestCategoryList(int areaId) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", String.valueOf(areaId));
        HttpRequestManager.getInstance().request(ApiUrls.areaCategoryListUrl, params, new GameCategoryResponseListener(this), new GameCategoryErrorListener(this));
    }

    /**
     * This request is keyed by cat_id rather than area_id; start and count are sent unchanged as
     * strings, just as the other paged requests send them.
     */
    public void requestCategoryDetailList(int catId, int start, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", String.valueOf(catId));
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        HttpRequestManager.getInstance().request(ApiUrls.areaCategoryDetailUrl, params, new GameCategoryDetailResponseListener(this), new GameCategoryDetailErrorListener(this));
    }
}
