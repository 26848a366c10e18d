/*
 * A tag with a numeric ID and a name, built from JSON or from a Parcel and written back with
 * writeToParcel; it is both Parcelable and Serializable.
 */
package com.welvavan.gametools.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class TagInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -1176069706646312378L;

    public static final Parcelable.Creator<TagInfo> CREATOR = new TagInfoCreator();

    /**
     * Reads ID, then name, in the order writeToParcel writes them.
     */
    public TagInfo(Parcel in) {
        this.ID = in.readLong();
        this.name = in.readString();
    }

    public TagInfo(JSONObject obj) {
        // A null object leaves ID at 0 and name null; a missing "name" key gives an empty string
        // through optString.
        if (obj != null) {
            ID = obj.optLong("ID");
            name = obj.optString("name");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getID() {
        return ID;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ID);
        dest.writeString(name);
    }

    private long ID;
    private String name;
}
