/*
 * Parcelable.Creator used through GameDetailSpecInfo.CREATOR: createFromParcel calls the Parcel
 * constructor, and newArray returns a null-filled array of the given size.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameDetailSpecInfoCreator implements Parcelable.Creator<GameDetailSpecInfo> {

  @Override
  public GameDetailSpecInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameDetailSpecInfo readInfo(Parcel source) {
    return new GameDetailSpecInfo(source);
  }

  @Override
  public GameDetailSpecInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameDetailSpecInfo[] newInfoArray(int size) {
    return new GameDetailSpecInfo[size];
  }

}
