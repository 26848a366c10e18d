/*
 * Models one topic. The public constructor fills it from JSON, and the Parcel constructor and
 * writeToParcel carry it through a Parcel; the class is also Serializable. The JSON constructor
 * turns isGood, isNotice, isWeight and isLock into booleans, keeps the images and scoreList arrays
 * in order, and makes a UserBaseInfo even when "user" is absent. The two Parcel methods must stay
 * in step field for field. setCategoryName is the one mutator: it names the topic's board and
 * creates a category when the JSON supplied none.
 */
package com.welvavan.gametools.api.data.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.api.data.UserBaseInfo;
import com.welvavan.gametools.api.data.category.TopicCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A topic (post): its author, board, text, pictures, counters and the hulu given to it. Times
 * are in milliseconds.
 */
public class TopicItem implements Parcelable, Serializable {

    /**
     * Java serialization compares this value when reading. A stream written with a different value
     * fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2795617315307384622L;

    public static final Parcelable.Creator<TopicItem> CREATOR = new Parcelable.Creator<TopicItem>() {
        @Override
        public TopicItem createFromParcel(Parcel source) {
            return new TopicItem(source);
        }

        @Override
        public TopicItem[] newArray(int size) {
            return new TopicItem[size];
        }
    };

    private long postID;
    private String title;
    private String detail;
    /**
     * Starts empty, so a topic without "images" returns an empty list rather than null.
     */
    private List<String> images = new ArrayList<String>();
    private long hit;
    private long commentCount;
    private boolean good;
    private boolean notice;
    private boolean weight;
    private boolean locked;
    private long createTime;
    private long activeTime;
    private int line;
    /**
     * Null when the JSON had no "category" object, until setCategoryName creates one.
     */
    private TopicCategory category;
    private UserBaseInfo userInfo;
    private int score;
    private String scoreTxt;
    private long scoreUserCount;
    private long scoreCount;
    /**
     * Empty by default; the Parcel constructor replaces it with the list it deserializes.
     */
    private List<ScoreItem> scoreList = new ArrayList<ScoreItem>();

    /**
     * obj must not be null. Without "category" the topic has none; without "user" it gets an
     * empty user.
     */
    public TopicItem(JSONObject obj) {
        postID = obj.optLong("postID");
        title = obj.optString("title");
        detail = obj.optString("detail");
        JSONArray array = obj.optJSONArray("images");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optString gives the text form of a non-string entry and an empty string for JSON
                // null.
                images.add(array.optString(i));
            }
        }
        hit = obj.optLong("hit");
        commentCount = obj.optLong("commentCount");
        // Only the exact value 1 sets a flag. A value of 0 or 2, or a missing key, gives false;
        // the same holds for the next three flags.
        good = obj.optInt("isGood") == 1;
        notice = obj.optInt("isNotice") == 1;
        weight = obj.optInt("isWeight") == 1;
        locked = obj.optInt("isLock") == 1;
        createTime = obj.optLong("createTime");
        activeTime = obj.optLong("activeTime");
        line = obj.optInt("line");
        // optJSONObject gives null for a missing key, JSON null or a non-object value, and in each
        // of those cases category stays null.
        JSONObject cat = obj.optJSONObject("category");
        if (cat != null) {
            category = new TopicCategory(cat);
        }
        // Called even when "user" is missing, so userInfo is never null after this constructor.
        userInfo = new UserBaseInfo(obj.optJSONObject("user"));
        score = obj.optInt("score");
        scoreTxt = obj.optString("scoreTxt");
        scoreUserCount = obj.optLong("scoreUserCount");
        scoreCount = obj.optLong("scoreCount");
        array = obj.optJSONArray("scoreList");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                scoreList.add(new ScoreItem(array.optJSONObject(i)));
            }
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    @SuppressWarnings("unchecked")
    private TopicItem(Parcel in) {
        postID = in.readLong();
        title = in.readString();
        detail = in.readString();
        in.readStringList(images);
        hit = in.readLong();
        commentCount = in.readLong();
        // writeToParcel stores each boolean as 1 or 0, so comparing with 1 restores it.
        good = in.readInt() == 1;
        notice = in.readInt() == 1;
        weight = in.readInt() == 1;
        locked = in.readInt() == 1;
        createTime = in.readLong();
        activeTime = in.readLong();
        line = in.readInt();
        // readValue reads the type tag that writeValue stored, so a null category comes back as
        // null. The class loader is used to find TopicCategory's class when it is rebuilt.
        category = (TopicCategory) in.readValue(TopicCategory.class.getClassLoader());
        userInfo = (UserBaseInfo) in.readValue(UserBaseInfo.class.getClassLoader());
        score = in.readInt();
        scoreTxt = in.readString();
        scoreUserCount = in.readLong();
        scoreCount = in.readLong();
        // readSerializable returns an Object, here the ArrayList written last by writeToParcel;
        // the cast is unchecked, hence the annotation on this constructor.
        scoreList = (List<ScoreItem>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(postID);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeStringList(images);
        dest.writeLong(hit);
        dest.writeLong(commentCount);
        dest.writeInt(good ? 1 : 0);
        dest.writeInt(notice ? 1 : 0);
        dest.writeInt(weight ? 1 : 0);
        dest.writeInt(locked ? 1 : 0);
        dest.writeLong(createTime);
        dest.writeLong(activeTime);
        dest.writeInt(line);
        // writeValue stores a type tag before the value, which lets a null category be written and
        // the matching readValue return null.
        dest.writeValue(category);
        dest.writeValue(userInfo);
        dest.writeInt(score);
        dest.writeString(scoreTxt);
        dest.writeLong(scoreUserCount);
        dest.writeLong(scoreCount);
        // writeSerializable takes a Serializable, and the field's declared type List is not one,
        // so the rows are copied into an ArrayList before writing.
        dest.writeSerializable(new ArrayList<ScoreItem>(scoreList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getPostID() {
        return postID;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public List<String> getImages() {
        return images;
    }

    public long getHit() {
        return hit;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public boolean isGood() {
        return good;
    }

    public boolean isNotice() {
        return notice;
    }

    public boolean isWeight() {
        return weight;
    }

    public boolean isLocked() {
        return locked;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public int getLine() {
        return line;
    }

    public TopicCategory getCategory() {
        return category;
    }

    /**
     * Names the topic's board for the screens opened next, which show it; a topic listed without
     * its board gets one of that name.
     */
    public void setCategoryName(String name) {
        // A topic from JSON without a board has no category yet. A TopicCategory(2) is made so
        // that the name has somewhere to go.
        if (category == null) {
            category = new TopicCategory(2);
        }
        // Overwrites any title the JSON gave, on the same category object that getCategory
        // returns.
        category.title = name;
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
