/*
 * Parcelable.Creator for SpecialZoneInfoTwo. createFromParcel goes through readTwo to the Parcel
 * constructor, which reads the base part, the article list and then the topic. newArray goes
 * through makeTwoArray and returns an all-null array of the given size.
 */
package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

class SpecialZoneInfoTwoCreator implements Parcelable.Creator<SpecialZoneInfoTwo> {
    @Override
    public SpecialZoneInfoTwo createFromParcel(Parcel source) {
        return readTwo(source);
    }

    @Override
    public SpecialZoneInfoTwo[] newArray(int size) {
        return makeTwoArray(size);
    }

    public SpecialZoneInfoTwo readTwo(Parcel source) {
        return new SpecialZoneInfoTwo(source);
    }

    public SpecialZoneInfoTwo[] makeTwoArray(int size) {
        return new SpecialZoneInfoTwo[size];
    }
}
