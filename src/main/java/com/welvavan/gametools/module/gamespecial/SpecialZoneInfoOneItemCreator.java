package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for SpecialZoneInfoOne.SpecialZoneInfoItemOne. Each call rebuilds one element from the
 * Parcel, and newArray only allocates, leaving every slot null.
 */
class SpecialZoneInfoOneItemCreator implements Parcelable.Creator<SpecialZoneInfoOne.SpecialZoneInfoItemOne> {
    @Override
    public SpecialZoneInfoOne.SpecialZoneInfoItemOne createFromParcel(Parcel source) {
        return readOneItem(source);
    }

    @Override
    public SpecialZoneInfoOne.SpecialZoneInfoItemOne[] newArray(int size) {
        return makeOneItemArray(size);
    }

    public SpecialZoneInfoOne.SpecialZoneInfoItemOne readOneItem(Parcel source) {
        return new SpecialZoneInfoOne.SpecialZoneInfoItemOne(source);
    }

    public SpecialZoneInfoOne.SpecialZoneInfoItemOne[] makeOneItemArray(int size) {
        return new SpecialZoneInfoOne.SpecialZoneInfoItemOne[size];
    }
}
