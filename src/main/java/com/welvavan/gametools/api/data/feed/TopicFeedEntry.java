/*
 * A Serializable topic feed entry: the same JSON shape as FeedEntry, except that the content is
 * parsed as TopicContent and the operate type has a getter.
 */
package com.welvavan.gametools.api.data.feed;

import com.welvavan.gametools.api.data.topic.TopicContent;

import java.io.Serializable;

import org.json.JSONObject;

public class TopicFeedEntry implements Serializable {
    /**
     * This has the same serialVersionUID value as FeedEntry, which causes no conflict because the
     * two are different classes.
     */
    private static final long serialVersionUID = -8772788238904765217L;
    private TopicContent content = null;
    private int contentType;
    private long createTime;
    private int operateType;

    public TopicFeedEntry(JSONObject obj) {
        // contentType is read as an int here, whereas FeedEntry reads it as a long. It has no
        // getter.
        this.contentType = obj.optInt("contentType");
        this.createTime = obj.optLong("createTime");
        // content stays null when the key is missing or is JSON null.
        if (!obj.isNull("content")) {
            this.content = new TopicContent(obj.optJSONObject("content"));
        }
        this.operateType = obj.optInt("operateType", 0);
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public TopicContent getContent() {
        return this.content;
    }

    public int getOperateType() {
        return this.operateType;
    }
}
