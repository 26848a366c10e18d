/*
 * Supplies GameDetailSpecItemInfo.CREATOR, which GameDetailSpecInfo passes to readTypedList so
 * that each topic in the parcel is rebuilt by the item's Parcel constructor.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameDetailSpecItemInfoCreator implements Parcelable.Creator<GameDetailSpecInfo.GameDetailSpecItemInfo> {

  @Override
  public GameDetailSpecInfo.GameDetailSpecItemInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameDetailSpecInfo.GameDetailSpecItemInfo readInfo(Parcel source) {
    return new GameDetailSpecInfo.GameDetailSpecItemInfo(source);
  }

  @Override
  public GameDetailSpecInfo.GameDetailSpecItemInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameDetailSpecInfo.GameDetailSpecItemInfo[] newInfoArray(int size) {
    // newArray only allocates, so every element stays null, and a negative size throws
    // NegativeArraySizeException.
    return new GameDetailSpecInfo.GameDetailSpecItemInfo[size];
  }

}
