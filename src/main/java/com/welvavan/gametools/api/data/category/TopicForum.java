/*
 * Describes one forum entry, parsed from a JSON object and kept Serializable so it can be passed
 * around as is. A missing key leaves a string field as "" and a numeric field as 0. The seq field
 * is read but has no getter.
 */
package com.welvavan.gametools.api.data.category;

import java.io.Serializable;

import org.json.JSONObject;

public class TopicForum implements Serializable {
    private static final long serialVersionUID = 5056026023510236297L;
    private long categoryId;
    private int categoryCount;
    private String title;
    private String icon;
    private String description;
    private long seq;

    public TopicForum(JSONObject obj) {
        // The JSON key "id" fills categoryId; for example {"id":12,"categorycount":3} gives
        // getCategoryId() 12 and getCategoryCount() 3.
        this.categoryId = obj.optLong("id");
        // optString returns "" for a missing key, so the string getters do not return null for
        // objects built here.
        this.title = obj.optString("title");
        this.icon = obj.optString("icon");
        this.description = obj.optString("description");
        this.seq = obj.optLong("seq");
        this.categoryCount = obj.optInt("categorycount");
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getDescription() {
        return this.description;
    }

    public int getCategoryCount() {
        return this.categoryCount;
    }
}
