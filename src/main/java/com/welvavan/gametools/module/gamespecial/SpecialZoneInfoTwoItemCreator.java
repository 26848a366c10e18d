/*
 * Parcelable.Creator for SpecialZoneInfoTwo.SpecialZoneInfoItemTwo. The outer class's
 * readTypedList calls createFromParcel once per article, and each call goes through readTwoItem to
 * the item's Parcel constructor. newArray goes through makeTwoItemArray and returns an array of
 * the given size with every slot null.
 */
package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

class SpecialZoneInfoTwoItemCreator implements Parcelable.Creator<SpecialZoneInfoTwo.SpecialZoneInfoItemTwo> {
    @Override
    public SpecialZoneInfoTwo.SpecialZoneInfoItemTwo createFromParcel(Parcel source) {
        return readTwoItem(source);
    }

    @Override
    public SpecialZoneInfoTwo.SpecialZoneInfoItemTwo[] newArray(int size) {
        return makeTwoItemArray(size);
    }

    public SpecialZoneInfoTwo.SpecialZoneInfoItemTwo readTwoItem(Parcel source) {
        return new SpecialZoneInfoTwo.SpecialZoneInfoItemTwo(source);
    }

    public SpecialZoneInfoTwo.SpecialZoneInfoItemTwo[] makeTwoItemArray(int size) {
        return new SpecialZoneInfoTwo.SpecialZoneInfoItemTwo[size];
    }
}
