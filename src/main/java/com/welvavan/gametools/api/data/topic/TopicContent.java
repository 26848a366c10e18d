package com.welvavan.gametools.api.data.topic;

import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.gametools.api.data.category.TopicCategory;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The content of a message-feed entry: the topic, its board, the comment it is about, and who
 * wrote what.
 */
public class TopicContent implements Serializable {

    private static final long serialVersionUID = 6104939580384046207L;

    private TopicItem topic;
    private TopicCategory category;
    private long commentId;
    private String text;
    private UserBaseInfo user;

    /** obj must not be null. A missing "topic" or "category" gives an empty one. */
    public TopicContent(JSONObject obj) {
        JSONObject json = obj.optJSONObject("topic");
        topic = new TopicItem(json == null ? new JSONObject() : json);
        json = obj.optJSONObject("category");
        category = new TopicCategory(json == null ? new JSONObject() : json);
        commentId = obj.optLong("commentID");
        text = obj.optString("text");
        user = new UserBaseInfo(obj.optJSONObject("user"));
    }

    public TopicItem getTopic() {
        return topic;
    }

    public TopicCategory getCategory() {
        return category;
    }

    public long getCommentId() {
        return commentId;
    }

    /** The comment's text. */
    public String getText() {
        return text;
    }

    /** The comment's author. */
    public UserBaseInfo getUser() {
        return user;
    }
}
