/*
 * Parcelable creator behind NestTopicInfo.CREATOR; createFromParcel builds through the
 * NestTopicInfo(Parcel) constructor, and newArray returns a null-filled array of the requested
 * size.
 */
package com.welvavan.gametools.module.gamenest;

import android.os.Parcel;

class NestTopicInfoCreator
        implements android.os.Parcelable.Creator<NestTopicInfo> {
    @Override
    public NestTopicInfo createFromParcel(Parcel source) {
        return readNestTopicInfo(source);
    }

    @Override
    public NestTopicInfo[] newArray(int size) {
        return newNestTopicInfoArray(size);
    }

    public NestTopicInfo readNestTopicInfo(Parcel source) {
        return new NestTopicInfo(source);
    }

    public NestTopicInfo[] newNestTopicInfoArray(int size) {
        return new NestTopicInfo[size];
    }
}
