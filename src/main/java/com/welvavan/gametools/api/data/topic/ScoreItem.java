package com.welvavan.gametools.api.data.topic;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One gift of hulu (score) to a topic or a reply: who gave how much and why. Highlighted gifts
 * are shown in full and in red.
 */
public class ScoreItem implements Serializable {

    private static final long serialVersionUID = 7417806394371850870L;

    private long userId;
    private String nick;
    private int score;
    private String reason;
    private boolean highlighted;

    /** obj must not be null. */
    public ScoreItem(JSONObject obj) {
        userId = obj.optLong("userID");
        nick = obj.optString("nick");
        score = obj.optInt("score");
        reason = obj.optString("reason");
        highlighted = obj.optInt("highlight") == 1;
    }

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public int getScore() {
        return score;
    }

    public String getReason() {
        return reason;
    }

    public boolean isHighlighted() {
        return highlighted;
    }
}
