/*
 * Holds one reply under a topic. It is built only from JSON and is passed around as Serializable,
 * so each non-transient field, including refComment, userInfo and the ScoreItem rows, has to be
 * serializable too. Images and score rows keep the order of their arrays. refComment stays null
 * unless "refComment" is an object, while userInfo is made even when "user" is missing.
 */
package com.welvavan.gametools.api.data.topic;

import com.welvavan.gametools.api.data.UserBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A reply (floor) under a topic. state 2 means deleted; refComment is the comment it quotes, or
 * null.
 */
public class TopicReply implements Serializable {

    /**
     * Must match between the writer and the reader of a serialized reply, or reading fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3618869434327713185L;

    private long commentID;
    private long floor;
    private long createTime;
    private int state;
    private String detail;
    /**
     * Starts empty, so a reply without "images" returns an empty list, not null.
     */
    private List<String> images = new ArrayList<String>();
    private CommentItem refComment;
    private UserBaseInfo userInfo;
    private int score;
    private String scoreTxt;
    private long scoreUserCount;
    private long scoreCount;
    /**
     * Starts empty, so a reply without "scoreList" returns an empty list.
     */
    private List<ScoreItem> scoreList = new ArrayList<ScoreItem>();

    /** obj must not be null. */
    public TopicReply(JSONObject obj) {
        commentID = obj.optLong("commentID");
        floor = obj.optLong("floor");
        createTime = obj.optLong("createTime");
        state = obj.optInt("state");
        detail = obj.optString("detail");
        JSONArray array = obj.optJSONArray("images");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Entries keep the array's order; a JSON null entry becomes an empty string.
                images.add(array.optString(i));
            }
        }
        // optJSONObject gives null for a missing key, JSON null or a non-object value, and in each
        // of those cases refComment stays null.
        JSONObject ref = obj.optJSONObject("refComment");
        if (ref != null) {
            refComment = new CommentItem(ref);
        }
        // Given null when "user" is absent, which still produces a UserBaseInfo, so userInfo is
        // never null.
        userInfo = new UserBaseInfo(obj.optJSONObject("user"));
        score = obj.optInt("score");
        scoreTxt = obj.optString("scoreTxt");
        scoreUserCount = obj.optLong("scoreUserCount");
        scoreCount = obj.optLong("scoreCount");
        array = obj.optJSONArray("scoreList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each score object becomes one ScoreItem, in array order.
                scoreList.add(new ScoreItem(array.optJSONObject(i)));
            }
        }
    }

    public long getCommentID() {
        return commentID;
    }

    public long getFloor() {
        return floor;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }

    public String getDetail() {
        return detail;
    }

    public List<String> getImages() {
        return images;
    }

    public CommentItem getRefComment() {
        return refComment;
    }

    public UserBaseInfo getUserInfo() {
        return userInfo;
    }

    public int getScore() {
        return score;
    }

    public String getScoreTxt() {
        return scoreTxt;
    }

    public long getScoreUserCount() {
        return scoreUserCount;
    }

    public long getScoreCount() {
        return scoreCount;
    }

    public List<ScoreItem> getScoreList() {
        return scoreList;
    }
}
