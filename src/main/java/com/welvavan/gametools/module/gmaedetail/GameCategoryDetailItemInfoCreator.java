/*
 * Rebuilds GameCategoryDetaiListItemInfo entries from an Android Parcel and sizes arrays of them,
 * delegating each step to a private helper.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameCategoryDetailItemInfoCreator implements
    Parcelable.Creator<GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo> {

  @Override
  public GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo readInfo(Parcel source) {
    // All field reading happens in the item's Parcel constructor, so that constructor must read
    // fields in the same order the item's writeToParcel writes them.
    return new GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo(source);
  }

  @Override
  public GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo[] newInfoArray(int size) {
    // Every element starts as null, and a negative size throws NegativeArraySizeException.
    return new GameCategoryDetaiListInfo.GameCategoryDetaiListItemInfo[size];
  }

}
