/*
 * Builds and sends the topic-area HTTP requests. Each request method puts topic_id, start and
 * count as strings into a fresh map and passes it to HttpRequestManager with a new success and
 * error listener pair. The methods return nothing: the success listeners parse the JSON and post
 * the result on the EventBus, so callers subscribe there. requestSpecialZoneThreeTabs and
 * requestSpecialZoneOne use areaTopicDetailUrl. The other four use areaTopicArticleUrl and differ
 * only in their listener pair, and so in the parsed type and event id.
 */
package com.welvavan.gametools.module.gamespecial;

import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.module.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class SpecialZoneRequester {
    private static SpecialZoneRequester instance;

    /**
     * Lazily creates the shared instance. The method is synchronized so that two threads calling
     * it at once cannot each create one. The constructor is still public, so other instances can
     * be made with new.
     */
    public static synchronized SpecialZoneRequester getInstance() {
        if (instance == null) {
            instance = new SpecialZoneRequester();
        }

        return instance;
    }

    public  SpecialZoneRequester() {
    }

    public void requestSpecialZoneThreeTabs(int topicId)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("topic_id", String.valueOf(topicId));
        // Always sends start=0 and count=20, whatever the caller wants; only the topic varies.
        params.put("start", String.valueOf(0));
        params.put("count", String.valueOf(20));
        HttpRequestManager.getInstance().request(ApiUrls.areaTopicDetailUrl, params, new SpecialZoneThreeTabsListener(this), new SpecialZoneThreeTabsErrorListener(this));
    }

    public void requestSpecialZoneOne(int topicId, int start, int count) {
        Map<String, String> params = new HashMap<String, String>();
        // Values are sent as decimal strings, for example start 40 becomes "40". There is no range
        // check, so a negative number goes through as "-5".
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        params.put("topic_id", String.valueOf(topicId));
        HttpRequestManager.getInstance().request(ApiUrls.areaTopicDetailUrl, params, new SpecialZoneOneListener(this), new SpecialZoneOneErrorListener(this));
    }

    public void requestSpecialZoneTwo(int topicId, int start, int count)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        params.put("topic_id", String.valueOf(topicId));
        HttpRequestManager.getInstance().request(ApiUrls.areaTopicArticleUrl, params, new SpecialZoneTwoListener(this), new SpecialZoneTwoErrorListener(this));
    }

    public void requestSpecialZoneThree(int topicId, int start, int count)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("topic_id", String.valueOf(topicId));
        params.put("count", String.valueOf(count));
        params.put("start", String.valueOf(start));
        // topicId also goes to the listener, so the posted event carries it next to the parsed
        // result.
        HttpRequestManager.getInstance().request(ApiUrls.areaTopicArticleUrl, params, new SpecialZoneThreeListener(this, topicId), new SpecialZoneThreeErrorListener(this));
    }

    public void requestSpecialZoneFour(int topicId, int start, int count)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("count", String.valueOf(count));
        params.put("start", String.valueOf(start));
        params.put("topic_id", String.valueOf(topicId));
        HttpRequestManager.getInstance().request(ApiUrls.areaTopicArticleUrl, params, new SpecialZoneFourListener(this), new SpecialZoneFourErrorListener(this));
    }

    public void requestSpecialZoneTwoTopic(int topicId, int start, int count)
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("topic_id", String.valueOf(topicId));
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        // As in requestSpecialZoneThree, the listener receives topicId so the event it posts
        // includes it.
        HttpRequestManager.getInstance().request(ApiUrls.areaTopicArticleUrl, params, new SpecialZoneTwoTopicListener(this, topicId), new SpecialZoneTwoTopicErrorListener(this));
    }
}
