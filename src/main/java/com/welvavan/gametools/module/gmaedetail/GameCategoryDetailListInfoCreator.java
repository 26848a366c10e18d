/*
 * Parcelable.Creator for GameCategoryDetaiListInfo: createFromParcel hands the Parcel to the
 * class's Parcel constructor, and newArray returns a typed array of the requested size.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameCategoryDetailListInfoCreator implements Parcelable.Creator<GameCategoryDetaiListInfo> {

  @Override
  public GameCategoryDetaiListInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameCategoryDetaiListInfo readInfo(Parcel source) {
    return new GameCategoryDetaiListInfo(source);
  }

  @Override
  public GameCategoryDetaiListInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameCategoryDetaiListInfo[] newInfoArray(int size) {
    // Every slot is null until the caller fills it.
    return new GameCategoryDetaiListInfo[size];
  }

}
