/*
 * One game category (id, name, image url, stat value, type tag) that can be built directly, from
 * JSON, or from a Parcel. It is mutable through setters. cateType is not read from JSON, so
 * whoever creates the object must set it.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GameCateType implements Parcelable {
    public static final Creator<GameCateType> CREATOR = new GameCateTypeCreator();
    private long cateID;
    private String cateName;
    private long cateStat;
    private int cateType;
    private String imgUrl;

    /**
     * imgUrl stays null and cateStat and cateType stay 0 with this constructor.
     */
    public GameCateType(long cateID, String cateName) {
        this.cateID = cateID;
        this.cateName = cateName;
    }

    /**
     * Field order (id, name, imgUrl, stat, type) mirrors writeToParcel. Add any new field to both
     * at the same position.
     */
    public GameCateType(Parcel in) {
        this.cateID = in.readLong();
        this.cateName = in.readString();
        this.imgUrl = in.readString();
        this.cateStat = in.readLong();
        this.cateType = in.readInt();
    }

    public GameCateType(JSONObject obj) {
        // With a null obj, cateStat stays 0 instead of taking the 3000 default that applies when
        // the key alone is missing.
        if (obj != null) {
            this.cateID = obj.optLong("cateid");
            this.cateName = obj.optString("catename");
            this.imgUrl = obj.optString("imgurl");
            // A missing "catestat" key gives 3000. A key that is present but not numeric also
            // falls back to 3000.
            this.cateStat = obj.optLong("catestat", 3000);
        }
    }

    public int describeContents() {
        return 0;
    }

    public long getCateID() {
        return this.cateID;
    }

    public String getCateName() {
        return this.cateName;
    }

    public long getCateStat() {
        return this.cateStat;
    }

    public int getCateType() {
        return this.cateType;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setCateID(long cateID) {
        this.cateID = cateID;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCateStat(long cateStat) {
        this.cateStat = cateStat;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.cateID);
        dest.writeString(this.cateName);
        dest.writeString(this.imgUrl);
        dest.writeLong(this.cateStat);
        dest.writeInt(this.cateType);
    }
}
