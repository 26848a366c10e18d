/*
 * Parcelable creator behind GameNestInfo.CREATOR; reading goes through the GameNestInfo(Parcel)
 * constructor, which reads the base paging fields before the list and the topic.
 */
package com.welvavan.gametools.module.gamenest;

import android.os.Parcel;

class GameNestInfoCreator
        implements android.os.Parcelable.Creator<GameNestInfo> {
    @Override
    public GameNestInfo createFromParcel(Parcel source) {
        return readGameNestInfo(source);
    }

    @Override
    public GameNestInfo[] newArray(int size) {
        return newGameNestInfoArray(size);
    }

    public GameNestInfo readGameNestInfo(Parcel source) {
        return new GameNestInfo(source);
    }

    public GameNestInfo[] newGameNestInfoArray(int size) {
        return new GameNestInfo[size];
    }
}
