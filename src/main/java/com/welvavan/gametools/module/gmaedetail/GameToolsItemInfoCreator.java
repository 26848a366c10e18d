/*
 * Rebuilds GameToolsInfo.GameToolsItemInfo objects from a Parcel by calling the item's Parcel
 * constructor, and allocates arrays of them, each step through a private helper.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameToolsItemInfoCreator implements Parcelable.Creator<GameToolsInfo.GameToolsItemInfo> {

  @Override
  public GameToolsInfo.GameToolsItemInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameToolsInfo.GameToolsItemInfo readInfo(Parcel source) {
    return new GameToolsInfo.GameToolsItemInfo(source);
  }

  @Override
  public GameToolsInfo.GameToolsItemInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameToolsInfo.GameToolsItemInfo[] newInfoArray(int size) {
    // Every element is null on return, and a negative size throws NegativeArraySizeException.
    return new GameToolsInfo.GameToolsItemInfo[size];
  }

}
