/*
 * Parcelable.Creator that rebuilds Medal objects by handing the Parcel to Medal's Parcel
 * constructor, and allocates Medal arrays of the requested size.
 */
package com.welvavan.gametools.api.data;

import android.os.Parcel;
import android.os.Parcelable;

class MedalCreator implements Parcelable.Creator<Medal> {
    @Override
    public Medal createFromParcel(Parcel source) {
        return readMedal(source);
    }

    @Override
    public Medal[] newArray(int size) {
        return newMedalArray(size);
    }

    public Medal readMedal(Parcel in) {
        return new Medal(in);
    }

    public Medal[] newMedalArray(int size) {
        return new Medal[size];
    }
}
