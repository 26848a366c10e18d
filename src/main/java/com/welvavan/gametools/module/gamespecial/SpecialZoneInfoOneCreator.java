package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for SpecialZoneInfoOne. createFromParcel passes the Parcel through readOne to
 * the SpecialZoneInfoOne Parcel constructor. newArray goes through makeOneArray and returns an
 * array of the requested size with every slot null.
 */
class SpecialZoneInfoOneCreator implements Parcelable.Creator<SpecialZoneInfoOne> {
    @Override
    public SpecialZoneInfoOne createFromParcel(Parcel source) {
        return readOne(source);
    }

    @Override
    public SpecialZoneInfoOne[] newArray(int size) {
        return makeOneArray(size);
    }

    public SpecialZoneInfoOne readOne(Parcel source) {
        return new SpecialZoneInfoOne(source);
    }

    public SpecialZoneInfoOne[] makeOneArray(int size) {
        return new SpecialZoneInfoOne[size];
    }
}
