package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for SpecialZoneInfoThreeItemInfo. createFromParcel delegates to
 * readThreeItemInfo, which builds one instance by handing the Parcel, at its current read
 * position, to the Parcel constructor. newArray delegates to makeThreeItemInfoArray and only
 * allocates an array of the given size, leaving each entry null.
 */
class SpecialZoneInfoThreeItemInfoCreator implements Parcelable.Creator<SpecialZoneInfoThreeItemInfo> {
    @Override
    public SpecialZoneInfoThreeItemInfo createFromParcel(Parcel source) {
        return readThreeItemInfo(source);
    }

    @Override
    public SpecialZoneInfoThreeItemInfo[] newArray(int size) {
        return makeThreeItemInfoArray(size);
    }

    public SpecialZoneInfoThreeItemInfo readThreeItemInfo(Parcel source) {
        return new SpecialZoneInfoThreeItemInfo(source);
    }

    public SpecialZoneInfoThreeItemInfo[] makeThreeItemInfoArray(int size) {
        return new SpecialZoneInfoThreeItemInfo[size];
    }
}
