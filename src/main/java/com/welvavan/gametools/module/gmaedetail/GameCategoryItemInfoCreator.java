/*
 * Recreates GameCategoryInfo.GameCategoryItemInfo objects from a Parcel and allocates arrays of
 * them, delegating each step to a private helper.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameCategoryItemInfoCreator implements Parcelable.Creator<GameCategoryInfo.GameCategoryItemInfo> {

  @Override
  public GameCategoryInfo.GameCategoryItemInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameCategoryInfo.GameCategoryItemInfo readInfo(Parcel source) {
    // The nested item's Parcel constructor consumes the fields, so it must read them in the order
    // the item writes them.
    return new GameCategoryInfo.GameCategoryItemInfo(source);
  }

  @Override
  public GameCategoryInfo.GameCategoryItemInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameCategoryInfo.GameCategoryItemInfo[] newInfoArray(int size) {
    return new GameCategoryInfo.GameCategoryItemInfo[size];
  }

}
