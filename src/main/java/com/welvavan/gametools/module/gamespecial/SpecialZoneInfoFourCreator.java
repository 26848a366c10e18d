/*
 * Parcelable.Creator for SpecialZoneInfoFour. createFromParcel passes the Parcel through readFour
 * to the SpecialZoneInfoFour Parcel constructor. newArray goes through makeFourArray and returns
 * an array of the requested size filled with nulls.
 */
package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

class SpecialZoneInfoFourCreator implements Parcelable.Creator<SpecialZoneInfoFour> {
    @Override
    public SpecialZoneInfoFour createFromParcel(Parcel source) {
        return readFour(source);
    }

    @Override
    public SpecialZoneInfoFour[] newArray(int size) {
        return makeFourArray(size);
    }

    public SpecialZoneInfoFour readFour(Parcel source) {
        return new SpecialZoneInfoFour(source);
    }

    public SpecialZoneInfoFour[] makeFourArray(int size) {
        return new SpecialZoneInfoFour[size];
    }
}
