/*
 * Parcelable creator behind GameNestInfo.NestInfoItem.CREATOR, which GameNestInfo's readTypedList
 * uses to rebuild each article entry through the NestInfoItem(Parcel) constructor; newArray
 * returns a null-filled array of the given size.
 */
package com.welvavan.gametools.module.gamenest;

import android.os.Parcel;
import android.os.Parcelable;

class NestInfoItemCreator implements Parcelable.Creator<GameNestInfo.NestInfoItem> {
    @Override
    public GameNestInfo.NestInfoItem createFromParcel(Parcel source) {
        return readNestInfoItem(source);
    }

    @Override
    public GameNestInfo.NestInfoItem[] newArray(int size) {
        return newNestInfoItemArray(size);
    }

    public GameNestInfo.NestInfoItem readNestInfoItem(Parcel source) {
        return new GameNestInfo.NestInfoItem(source);
    }

    public GameNestInfo.NestInfoItem[] newNestInfoItemArray(int size) {
        return new GameNestInfo.NestInfoItem[size];
    }
}
