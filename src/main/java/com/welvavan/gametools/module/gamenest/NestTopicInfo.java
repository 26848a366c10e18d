/*
 * Topic header carried in GameNestInfo.topic, parcelled in the order id, logo, name, desc,
 * openModel.
 */
package com.welvavan.gametools.module.gamenest;

import android.os.Parcel;
import android.os.Parcelable;

public class NestTopicInfo implements Parcelable {

    public int id;
    public String logo;
    public String name;
    public String desc;
    public int openModel;

    public static final Parcelable.Creator<NestTopicInfo> CREATOR = new NestTopicInfoCreator();

    public NestTopicInfo() {
    }

    /**
     * Must read in the same order that writeToParcel writes; any added field needs the same
     * position on both sides, or every field after it is misread.
     */
    public NestTopicInfo(Parcel source) {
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

}
