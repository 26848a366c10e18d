/*
 * Parcelable.Creator behind TagInfo.CREATOR: createFromParcel hands the Parcel to TagInfo's Parcel
 * constructor, and newArray allocates a TagInfo array of the requested size.
 */
package com.welvavan.gametools.api.data;

import android.os.Parcel;
import android.os.Parcelable;

class TagInfoCreator implements Parcelable.Creator<TagInfo> {
    @Override
    public TagInfo createFromParcel(Parcel source) {
        return readTagInfo(source);
    }

    @Override
    public TagInfo[] newArray(int size) {
        return newTagInfoArray(size);
    }

    public TagInfo readTagInfo(Parcel in) {
        return new TagInfo(in);
    }

    public TagInfo[] newTagInfoArray(int size) {
        return new TagInfo[size];
    }
}
