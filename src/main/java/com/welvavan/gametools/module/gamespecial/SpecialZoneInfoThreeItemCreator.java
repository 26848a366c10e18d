package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree. Each createFromParcel builds
 * one element through the Parcel constructor, and newArray only allocates an array whose entries
 * start as null.
 */
class SpecialZoneInfoThreeItemCreator implements Parcelable.Creator<SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree> {
    @Override
    public SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree createFromParcel(Parcel source) {
        return readThreeItem(source);
    }

    @Override
    public SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree[] newArray(int size) {
        return makeThreeItemArray(size);
    }

    public SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree readThreeItem(Parcel source) {
        return new SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree(source);
    }

    public SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree[] makeThreeItemArray(int size) {
        return new SpecialZoneInfoThreeItemInfo.SpecialZoneInfoItemThree[size];
    }
}
