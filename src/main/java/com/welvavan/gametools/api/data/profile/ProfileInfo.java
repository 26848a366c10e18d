/*
 * Carries a user's profile, filled from the profile request's JSON or rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor move the fields through the Parcel, and they must list
 * those fields in the same order and with the same int or long type, because a Parcel stores no
 * field names. The photo wall is the last entry and is written and read as a typed list of
 * PhotoInfo. The setters for nick, avatar, gender and birthday change a loaded profile in place;
 * every other value is set only by the two constructors.
 */
package com.welvavan.gametools.api.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A user's profile as the profile request returns it: the user's data, level and experience, the
 * points (integral) and credits, the follow counts and the photo wall.
 */
public class ProfileInfo implements Parcelable {

    public static final Parcelable.Creator<ProfileInfo> CREATOR = new Parcelable.Creator<ProfileInfo>() {
        @Override
        public ProfileInfo createFromParcel(Parcel source) {
            return new ProfileInfo(source);
        }

        @Override
        public ProfileInfo[] newArray(int size) {
            return new ProfileInfo[size];
        }
    };

    private long userID;
    private String nick;
    private String avatar;
    private int gender;
    private int age;
    private long birthday;
    private int level;
    private int exp;
    private int nextExp;
    private long integral;
    private long credits;
    private long followingCount;
    private long followerCount;
    private int identityColor;
    private String identityTitle;
    /**
     * Starts as an empty list, so both constructors add to it and never leave it null.
     */
    private List<PhotoInfo> photos = new ArrayList<PhotoInfo>();

    /**
     * Missing keys give 0 or an empty text; photos stays an empty list when "photos" is absent.
     */
    public ProfileInfo(JSONObject obj) {
        userID = obj.optLong("userID");
        nick = obj.optString("nick");
        avatar = obj.optString("avatar");
        gender = obj.optInt("gender");
        age = obj.optInt("age");
        birthday = obj.optLong("birthday");
        level = obj.optInt("level");
        exp = obj.optInt("exp");
        nextExp = obj.optInt("nextExp");
        integral = obj.optLong("integral");
        credits = obj.optLong("credits");
        followingCount = obj.optLong("followingCount");
        followerCount = obj.optLong("followerCount");
        identityColor = obj.optInt("identityColor");
        identityTitle = obj.optString("identityTitle");
        // optJSONArray gives null for a missing or non-array "photos", and the loop is then
        // skipped.
        JSONArray array = obj.optJSONArray("photos");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Each entry becomes one PhotoInfo, so the photos keep the array's order.
                photos.add(new PhotoInfo(array.optJSONObject(i)));
            }
        }
    }

    /**
     * Reads back exactly what writeToParcel wrote, in its order. A new field has to go in the same
     * place in both methods, or every later read takes the wrong bytes.
     */
    public ProfileInfo(Parcel in) {
        userID = in.readLong();
        nick = in.readString();
        avatar = in.readString();
        gender = in.readInt();
        age = in.readInt();
        birthday = in.readLong();
        level = in.readInt();
        exp = in.readInt();
        nextExp = in.readInt();
        integral = in.readLong();
        credits = in.readLong();
        followingCount = in.readLong();
        followerCount = in.readLong();
        identityColor = in.readInt();
        identityTitle = in.readString();
        // Fills the existing photos list with PhotoInfo objects made by PhotoInfo.CREATOR. It is
        // the counterpart of writeTypedList at the end of writeToParcel.
        in.readTypedList(photos, PhotoInfo.CREATOR);
    }

    /**
     * Each int field goes through writeInt and each long field through writeLong, matching the
     * reads. Writing gender with writeLong, for example, would make the reader take half of its 8
     * bytes as gender and the other half as age, and every later field would shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userID);
        dest.writeString(nick);
        dest.writeString(avatar);
        dest.writeInt(gender);
        dest.writeInt(age);
        dest.writeLong(birthday);
        dest.writeInt(level);
        dest.writeInt(exp);
        dest.writeInt(nextExp);
        dest.writeLong(integral);
        dest.writeLong(credits);
        dest.writeLong(followingCount);
        dest.writeLong(followerCount);
        dest.writeInt(identityColor);
        dest.writeString(identityTitle);
        // Written last, so the list's count and its entries follow identityTitle; the Parcel
        // constructor reads it last for the same reason.
        dest.writeTypedList(photos);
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

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** 1 female, 2 male. */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    /** Epoch milliseconds. */
    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getLevel() {
        return level;
    }

    public int getExp() {
        return exp;
    }

    public int getNextExp() {
        return nextExp;
    }

    public long getIntegral() {
        return integral;
    }

    public long getCredits() {
        return credits;
    }

    public long getFollowingCount() {
        return followingCount;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public int getIdentityColor() {
        return identityColor;
    }

    public String getIdentityTitle() {
        return identityTitle;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }
}
