package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR for SpecialZoneInfoFour.SpecialZoneInfoItemFour. Each createFromParcel call builds one
 * element, and newArray returns a sized array whose slots are all null.
 */
class SpecialZoneInfoFourItemCreator implements Parcelable.Creator<SpecialZoneInfoFour.SpecialZoneInfoItemFour> {
    @Override
    public SpecialZoneInfoFour.SpecialZoneInfoItemFour createFromParcel(Parcel source) {
        return readFourItem(source);
    }

    @Override
    public SpecialZoneInfoFour.SpecialZoneInfoItemFour[] newArray(int size) {
        return makeFourItemArray(size);
    }

    public SpecialZoneInfoFour.SpecialZoneInfoItemFour readFourItem(Parcel source) {
        return new SpecialZoneInfoFour.SpecialZoneInfoItemFour(source);
    }

    public SpecialZoneInfoFour.SpecialZoneInfoItemFour[] makeFourItemArray(int size) {
        return new SpecialZoneInfoFour.SpecialZoneInfoItemFour[size];
    }
}
