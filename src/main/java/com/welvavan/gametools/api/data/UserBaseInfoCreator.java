/*
 * Parcelable.Creator that rebuilds UserBaseInfo objects by passing the Parcel to UserBaseInfo's
 * Parcel constructor, and allocates UserBaseInfo arrays of the requested size.
 */
package com.welvavan.gametools.api.data;

import android.os.Parcel;
import android.os.Parcelable;

class UserBaseInfoCreator implements Parcelable.Creator<UserBaseInfo> {
    @Override
    public UserBaseInfo createFromParcel(Parcel source) {
        return readUserBaseInfo(source);
    }

    @Override
    public UserBaseInfo[] newArray(int size) {
        return newUserBaseInfoArray(size);
    }

    public UserBaseInfo readUserBaseInfo(Parcel in) {
        return new UserBaseInfo(in);
    }

    public UserBaseInfo[] newUserBaseInfoArray(int size) {
        return new UserBaseInfo[size];
    }
}
