package com.welvavan.gametools.api.data.topic;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A comment (reply) as it is quoted or acted on: its id, text, author nick and state (2 is
 * deleted).
 */
public class CommentItem implements Serializable {

    private static final long serialVersionUID = -4427467203964417560L;

    private long id;
    private String text;
    private String nick;
    private int state;

    /** obj must not be null. */
    public CommentItem(JSONObject obj) {
        id = obj.optLong("id");
        text = obj.optString("text");
        nick = obj.optString("nick");
        state = obj.optInt("state");
    }

    public CommentItem(long id, String text, String nick, int state) {
        this.id = id;
        this.text = text;
        this.nick = nick;
        this.state = state;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getNick() {
        return nick;
    }

    public int getState() {
        return state;
    }
}
