/*
 * Holds statistics for one topic category, read once from a JSON object and kept Serializable.
 * Every field uses opt* lookups, so a missing key gives 0 or false instead of throwing. Getters
 * exist only for the week total, seq and user.
 */
package com.welvavan.gametools.api.data.category;

import com.welvavan.gametools.api.data.UserBaseInfo;

import java.io.Serializable;

import org.json.JSONObject;

public class TopicCategoryStats implements Serializable {
    private static final long serialVersionUID = 1754949163893278682L;
    private long lastTotal;
    private long weekTotal;
    private boolean flag;
    private long seq;
    private UserBaseInfo user;

    /**
     * obj must not be null, because every field is read straight from it with no guard.
     */
    public TopicCategoryStats(JSONObject obj) {
        this.lastTotal = obj.optLong("lasttotal");
        this.weekTotal = obj.optLong("weektotal");
        this.flag = obj.optBoolean("flag");
        this.seq = obj.optLong("seq");
        // optJSONObject returns null when "user" is absent or is not an object, and that null is
        // passed to UserBaseInfo unchanged.
        this.user = new UserBaseInfo(obj.optJSONObject("user"));
    }

    public long getWeekTotal() {
        return this.weekTotal;
    }

    public UserBaseInfo getUser() {
        return this.user;
    }

    public long getSeq() {
        return this.seq;
    }
}
