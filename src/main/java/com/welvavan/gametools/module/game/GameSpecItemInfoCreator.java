/*
 * Parcelable creator for the nested GameSpecInfo.GameSpecItemInfo type. Each interface method
 * forwards to a public helper, so calling readGameSpecItemInfo or newGameSpecItemInfoArray
 * directly gives the same result as going through the creator.
 */
package com.welvavan.gametools.module.game;

import android.os.Parcel;

class GameSpecItemInfoCreator
        implements android.os.Parcelable.Creator<GameSpecInfo.GameSpecItemInfo> {
    @Override
    public GameSpecInfo.GameSpecItemInfo createFromParcel(Parcel source) {
        return readGameSpecItemInfo(source);
    }

    @Override
    public GameSpecInfo.GameSpecItemInfo[] newArray(int size) {
        return newGameSpecItemInfoArray(size);
    }

    public GameSpecInfo.GameSpecItemInfo readGameSpecItemInfo(Parcel source) {
        return new GameSpecInfo.GameSpecItemInfo(source);
    }

    public GameSpecInfo.GameSpecItemInfo[] newGameSpecItemInfoArray(int size) {
        return new GameSpecInfo.GameSpecItemInfo[size];
    }
}
