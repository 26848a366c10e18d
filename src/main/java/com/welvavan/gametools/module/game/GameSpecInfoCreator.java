/*
 * Parcelable creator for GameSpecInfo: createFromParcel builds through the GameSpecInfo(Parcel)
 * constructor, and newArray returns a null-filled array of the requested size.
 */
package com.welvavan.gametools.module.game;

import android.os.Parcel;

class GameSpecInfoCreator
        implements android.os.Parcelable.Creator<GameSpecInfo> {
    @Override
    public GameSpecInfo createFromParcel(Parcel source) {
        return readGameSpecInfo(source);
    }

    @Override
    public GameSpecInfo[] newArray(int size) {
        return newGameSpecInfoArray(size);
    }

    public GameSpecInfo readGameSpecInfo(Parcel source) {
        return new GameSpecInfo(source);
    }

    public GameSpecInfo[] newGameSpecInfoArray(int size) {
        return new GameSpecInfo[size];
    }
}
