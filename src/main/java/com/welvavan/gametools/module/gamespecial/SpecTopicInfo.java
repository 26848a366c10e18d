/*
 * Holds one topic's id, logo, name, desc and openModel and carries them across Android Parcels.
 * writeToParcel writes an int, three strings, then an int, and the Parcel constructor must read
 * them back in exactly that order. CREATOR rebuilds instances through that constructor.
 */
package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecTopicInfo implements Parcelable {
    public int id;
    public String logo;
    public String name;
    public String desc;
    public int openModel;

    public SpecTopicInfo() {
    }

    /**
     * Each read must match a write in writeToParcel; swapping two string reads would, for example,
     * put the name into logo.
     */
    public SpecTopicInfo(Parcel source) {
        id = source.readInt();
        logo = source.readString();
        name = source.readString();
        desc = source.readString();
        openModel = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeInt(openModel);
    }

    /**
     * Android finds the unparceling factory by this exact static field name, as when
     * SpecialZoneInfoTwo reads its topic.
     */
    public static final Parcelable.Creator<SpecTopicInfo> CREATOR = new SpecTopicInfoCreator();
}
