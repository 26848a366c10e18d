/*
 * Board record built in one of three ways: from server JSON, from a Parcel, or as a list filler
 * from a type alone. writeToParcel and the Parcel constructor must agree field by field in order
 * and type, and they nest the moderator list of UserBaseInfo and the tag list of TagInfo. tipMsg
 * is not read from JSON, so it only gets a value through setTipMsg or a Parcel. isSubscribe,
 * isVoted, voteCount and tipMsg are the private fields with setters; the public fields can be
 * written directly.
 */
package com.welvavan.gametools.api.data.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.api.data.TagInfo;
import com.welvavan.gametools.api.data.UserBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A forum class (board). type 1 is a group header in the board list and 2 a board; the list pads
 * itself with -2 and -3 filler cells built with TopicCategory(int). Passed between screens both as
 * a Parcelable and as a Serializable extra.
 */
public class TopicCategory implements Parcelable, Serializable {

    private static final long serialVersionUID = -6094371287725651522L;

    /**
     * Raw type, so results of createFromParcel need a cast to TopicCategory.
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator CREATOR = new TopicCategoryCreator();

    public String title;
    public String description;
    public String icon;
    public int isGood;
    public int type;

    private long categoryID;
    private long tipMsg;
    private int isSubscribe;
    /** Ordinal of newui.bbs.DisplayPolicy: whether the user may subscribe and what is the default. */
    private int subscribeType;
    private int isVoted;
    private long voteCount;
    private long viewCount;
    private long postCount;
    private long zoneId;
    /** The lowest score that may search in this board. */
    private int isSearch;
    private List<UserBaseInfo> moderator = new ArrayList<UserBaseInfo>();
    private List<TagInfo> tags = new ArrayList<TagInfo>();

    /** A filler cell of the board list. */
    public TopicCategory(int type) {
        // title, description and icon become "", as for a JSON board with those keys missing; the
        // ids, the counters and the two lists keep their defaults of 0 and empty.
        this.type = type;
        this.title = "";
        this.description = "";
        this.icon = "";
    }

    /**
     * obj must not be null. Missing keys give 0, an empty string or an empty list.
     */
    public TopicCategory(JSONObject obj) {
        // The JSON key "id" fills categoryID; every other key matches its field name.
        categoryID = obj.optLong("id");
        title = obj.optString("title");
        description = obj.optString("description");
        icon = obj.optString("icon");
        type = obj.optInt("type");
        isGood = obj.optInt("isGood");
        isSubscribe = obj.optInt("isSubscribe");
        subscribeType = obj.optInt("subscribeType");
        isVoted = obj.optInt("isVoted");
        voteCount = obj.optLong("voteCount");
        viewCount = obj.optLong("viewCount");
        postCount = obj.optLong("postCount");
        zoneId = obj.optLong("zoneId");
        isSearch = obj.optInt("isSearch");
        // array is reused for tags below. A missing key leaves the list empty; a non-object
        // element reaches UserBaseInfo as null and becomes an empty user with id 0.
        JSONArray array = obj.optJSONArray("moderator");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                moderator.add(new UserBaseInfo(array.optJSONObject(i)));
            }
        }
        array = obj.optJSONArray("tags");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each element goes to TagInfo as optJSONObject returns it, which is null for a
                // non-object element.
                tags.add(new TagInfo(array.optJSONObject(i)));
            }
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public TopicCategory(Parcel in) {
        categoryID = in.readLong();
        title = in.readString();
        description = in.readString();
        icon = in.readString();
        type = in.readInt();
        isGood = in.readInt();
        // tipMsg sits between isGood and isSubscribe both here and in writeToParcel; moving it in
        // one place only would misread every later field.
        tipMsg = in.readLong();
        isSubscribe = in.readInt();
        subscribeType = in.readInt();
        isVoted = in.readInt();
        voteCount = in.readLong();
        viewCount = in.readLong();
        postCount = in.readLong();
        zoneId = in.readLong();
        isSearch = in.readInt();
        // readList appends into the lists created at declaration, using each element class's
        // loader to resolve the written values.
        in.readList(moderator, UserBaseInfo.class.getClassLoader());
        in.readList(tags, TagInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryID);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeInt(type);
        dest.writeInt(isGood);
        dest.writeLong(tipMsg);
        dest.writeInt(isSubscribe);
        dest.writeInt(subscribeType);
        dest.writeInt(isVoted);
        dest.writeLong(voteCount);
        dest.writeLong(viewCount);
        dest.writeLong(postCount);
        dest.writeLong(zoneId);
        dest.writeInt(isSearch);
        // The UserBaseInfo elements are Parcelable and are written through their own
        // writeToParcel.
        dest.writeList(moderator);
        dest.writeList(tags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCategoryID() {
        return categoryID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public long getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(long tipMsg) {
        this.tipMsg = tipMsg;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    /**
     * Changes only this object; a copy handed to another screen as a Parcelable or Serializable
     * extra keeps its own value.
     */
    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public int getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(int isVoted) {
        this.isVoted = isVoted;
    }

    public long getVoteCount() {
        return voteCount;
    }

    /**
     * Nothing here ties voteCount to isVoted; each one is set on its own.
     */
    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getPostCount() {
        return postCount;
    }

    public long getZoneId() {
        return zoneId;
    }

    public int getIsSearch() {
        return isSearch;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<UserBaseInfo> getModerator() {
        return moderator;
    }

    public List<TagInfo> getTags() {
        return tags;
    }
}
