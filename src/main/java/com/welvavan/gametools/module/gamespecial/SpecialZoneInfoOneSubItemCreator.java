package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for SpecialZoneInfoOne.SpecialZoneInfoSubItemOne. One element is read per
 * createFromParcel call, and newArray returns an all-null array of the given size.
 */
class SpecialZoneInfoOneSubItemCreator implements Parcelable.Creator<SpecialZoneInfoOne.SpecialZoneInfoSubItemOne> {
    @Override
    public SpecialZoneInfoOne.SpecialZoneInfoSubItemOne createFromParcel(Parcel source) {
        return readOneSubItem(source);
    }

    @Override
    public SpecialZoneInfoOne.SpecialZoneInfoSubItemOne[] newArray(int size) {
        return makeOneSubItemArray(size);
    }

    public SpecialZoneInfoOne.SpecialZoneInfoSubItemOne readOneSubItem(Parcel source) {
        return new SpecialZoneInfoOne.SpecialZoneInfoSubItemOne(source);
    }

    public SpecialZoneInfoOne.SpecialZoneInfoSubItemOne[] makeOneSubItemArray(int size) {
        return new SpecialZoneInfoOne.SpecialZoneInfoSubItemOne[size];
    }
}
