/*
 * A Serializable feed entry holding its content type, creation time, operate type and an optional
 * FeedContent, all read from one JSON object. Only the creation time and the content have getters.
 */
package com.welvavan.gametools.api.data.feed;

import java.io.Serializable;

import org.json.JSONObject;

public class FeedEntry implements Serializable {
    private static final long serialVersionUID = -8772788238904765217L;
    private FeedContent content = null;
    private long contentType;
    private long createTime;
    private int operateType;

    public FeedEntry(JSONObject obj) {
        this.contentType = obj.optLong("contentType");
        this.createTime = obj.optLong("createTime");
        // content stays null when the key is absent or is JSON null, so callers of getContent must
        // handle null.
        if (!obj.isNull("content")) {
            this.content = new FeedContent(obj.optJSONObject("content"));
        }
        // A missing "operateType" gives 0.
        this.operateType = obj.optInt("operateType", 0);
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public FeedContent getContent() {
        return this.content;
    }
}
