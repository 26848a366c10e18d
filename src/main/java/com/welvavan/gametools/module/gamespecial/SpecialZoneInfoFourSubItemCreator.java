package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for SpecialZoneInfoFour.SpecialZoneInfoSubItemFour. It reads one entry per call through
 * the Parcel constructor, and newArray hands back an array of nulls to be filled.
 */
class SpecialZoneInfoFourSubItemCreator implements Parcelable.Creator<SpecialZoneInfoFour.SpecialZoneInfoSubItemFour> {
    @Override
    public SpecialZoneInfoFour.SpecialZoneInfoSubItemFour createFromParcel(Parcel source) {
        return readFourSubItem(source);
    }

    @Override
    public SpecialZoneInfoFour.SpecialZoneInfoSubItemFour[] newArray(int size) {
        return makeFourSubItemArray(size);
    }

    public SpecialZoneInfoFour.SpecialZoneInfoSubItemFour readFourSubItem(Parcel source) {
        return new SpecialZoneInfoFour.SpecialZoneInfoSubItemFour(source);
    }

    public SpecialZoneInfoFour.SpecialZoneInfoSubItemFour[] makeFourSubItemArray(int size) {
        return new SpecialZoneInfoFour.SpecialZoneInfoSubItemFour[size];
    }
}
