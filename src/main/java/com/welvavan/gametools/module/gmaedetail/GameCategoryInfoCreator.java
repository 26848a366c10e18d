/*
 * Parcelable.Creator behind GameCategoryInfo: reading is delegated to GameCategoryInfo's Parcel
 * constructor, and newArray gives a null-filled array of the requested length, each through a
 * private helper.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameCategoryInfoCreator implements Parcelable.Creator<GameCategoryInfo> {

  @Override
  public GameCategoryInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameCategoryInfo readInfo(Parcel source) {
    return new GameCategoryInfo(source);
  }

  @Override
  public GameCategoryInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameCategoryInfo[] newInfoArray(int size) {
    return new GameCategoryInfo[size];
  }

}
