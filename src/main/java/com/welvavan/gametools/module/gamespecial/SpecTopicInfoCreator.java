/*
 * Parcelable.Creator for SpecTopicInfo. createFromParcel and newArray each delegate to a public
 * helper: one calls the Parcel constructor, and the other allocates an array of the given size
 * whose slots start null.
 */
package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

class SpecTopicInfoCreator implements Parcelable.Creator<SpecTopicInfo> {
    @Override
    public SpecTopicInfo createFromParcel(Parcel source) {
        return readTopic(source);
    }

    @Override
    public SpecTopicInfo[] newArray(int size) {
        return makeTopicArray(size);
    }

    public SpecTopicInfo readTopic(Parcel source) {
        return new SpecTopicInfo(source);
    }

    public SpecTopicInfo[] makeTopicArray(int size) {
        return new SpecTopicInfo[size];
    }
}
