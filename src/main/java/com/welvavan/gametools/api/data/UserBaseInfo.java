/*
 * Carries the user fields that the server sends as a JSON object, and moves them between
 * components as a Parcel or through Java serialization. The JSON constructor and the Parcel
 * constructor are the two ways in. The Parcel constructor must read the fields in exactly the
 * order and types that writeToParcel writes, or every later value shifts. medalList starts as an
 * empty list at its declaration, so both constructors only append to it.
 */
package com.welvavan.gametools.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The public part of a user that comes with every topic, reply, moderator and ranking row.
 */
public class UserBaseInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = 3323816510436146107L;

    public static final Parcelable.Creator<UserBaseInfo> CREATOR = new UserBaseInfoCreator();

    public String nick;
    private long userID;
    private String avatar;
    private int level;
    private int age;
    /** 1 is female, any other value male. */
    private int gender;
    private int role;
    private int identityColor;
    private String identityTitle;
    private List<Medal> medalList = new ArrayList<Medal>();

    /**
     * A null obj gives an empty user (id 0). Missing keys give 0 or an empty string.
     */
    public UserBaseInfo(JSONObject obj) {
        if (obj == null) {
            obj = new JSONObject();
        }
        userID = obj.optLong("userID");
        nick = obj.optString("nick");
        avatar = obj.optString("avatar");
        level = obj.optInt("level");
        age = obj.optInt("age");
        // A missing gender reads as 0, which counts as male under the rule on the field.
        gender = obj.optInt("gender");
        role = obj.optInt("role");
        identityColor = obj.optInt("identityColor");
        identityTitle = obj.optString("identityTitle");
        JSONArray medals = obj.optJSONArray("medalList");
        if (medals != null) {
            for (int i = 0; i < medals.length(); i++) {
                // optJSONObject gives null for an element that is not an object, and Medal(null)
                // then yields a medal with an empty url; a missing or non-array medalList leaves
                // the list empty.
                medalList.add(new Medal(medals.optJSONObject(i)));
            }
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public UserBaseInfo(Parcel in) {
        userID = in.readLong();
        nick = in.readString();
        avatar = in.readString();
        level = in.readInt();
        age = in.readInt();
        gender = in.readInt();
        role = in.readInt();
        identityColor = in.readInt();
        identityTitle = in.readString();
        // Appends into the empty list; Medal's class loader lets the Parcel resolve the medals
        // that were written as Parcelable values.
        in.readList(medalList, Medal.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userID);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeInt(level);
        dest.writeInt(age);
        dest.writeInt(gender);
        dest.writeInt(role);
        dest.writeInt(identityColor);
        dest.writeString(identityTitle);
        dest.writeList(medalList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getUserID() {
        return userID;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getRole() {
        return role;
    }

    public int getIdentityColor() {
        return identityColor;
    }

    public String getIdentityTitle() {
        return identityTitle;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this user.
     */
    public List<Medal> getMedalList() {
        return medalList;
    }
}
