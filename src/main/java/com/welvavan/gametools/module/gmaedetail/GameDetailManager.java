package com.welvavan.gametools.module.gmaedetail;

import com.welvavan.framework.AppConfig;
import com.welvavan.framework.event.EventBus;
import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.module.ApiUrls;
import com.welvavan.gametools.module.ModuleTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazily created singleton that issues the game area requests. Results arrive as EventBus posts
 * from the listeners, not as return values.
 */
public class GameDetailManager {
    private static GameDetailManager instance;

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized GameDetailManager getInstance() {
        if (instance == null) {
            instance = new GameDetailManager();
        }
        return instance;
    }

    /**
     * start and count page the result, and every value is sent as a decimal string.
     */
    public void requestSpecList(int areaId, int start, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", String.valueOf(areaId));
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        HttpRequestManager.getInstance().request(ApiUrls.areaTopicListUrl, params, new GameDetailSpecResponseListener(this), new GameDetailSpecErrorListener(this));
    }

    /**
     * The argument order differs from requestSpecList: areaId comes last here.
     */
    public void requestGameRecommendList(int start, int count, int areaId) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", String.valueOf(areaId));
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        HttpRequestManager.getInstance().request(ApiUrls.areaIndexUrl, params, new GameRecommendResponseListener(this), new GameRecommendErrorListener(this));
    }

    // Posts fixed sample tool entries instead of requesting them
    public void loadGameTools() {
        // Outside debug builds this posts nothing, so subscribers to event 5 get no reply.
        if (AppConfig.getInstance().isDebug()) {
            GameToolsInfo info = new GameToolsInfo();
            info.code = 0;
            ArrayList<GameToolsInfo.GameToolsItemInfo> toolsList = new ArrayList();
            info.data = toolsList;
            GameToolsInfo.GameToolsItemInfo item = new GameToolsInfo.GameToolsItemInfo();
            item.desc = "此外额外";
            item.title = "海岛奇兵";
            item.iconUrl = "http://img0.bdstatic.com/img/image/shouye/mntsc-11681494554.jpg";
            toolsList.add(item);
            GameToolsInfo.GameToolsItemInfo item2 = new GameToolsInfo.GameToolsItemInfo();
            item2.desc = "擦打算擦打算";
            item2.title = "Dota传奇";
            item2.iconUrl = "http://img0.bdstatic.com/img/image/shouye/mnqz-11867945883.jpg";
            toolsList.add(item2);
            EventBus.post(ModuleTag.class, 5, info);
        }
    }

    /**
     * Sends only area_id, with no paging parameters.
     */
    public void requestCategoryList(int areaId) {
        Map<String, String> params = new HashMap<>();
        params.put("area_id", String.valueOf(areaId));
        HttpRequestManager.getInstance().request(ApiUrls.areaCategoryListUrl, params, new GameCategoryResponseListener(this), new GameCategoryErrorListener(this));
    }

    public void requestCategoryDetailList(int catId, int start, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("cat_id", String.valueOf(catId));
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        HttpRequestManager.getInstance().request(ApiUrls.areaCategoryDetailUrl, params, new GameCategoryDetailResponseListener(this), new GameCategoryDetailErrorListener(this));
    }
}
