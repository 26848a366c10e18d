/*
 * Parcelable.Creator exposed as GameRecommendInfo.CREATOR: createFromParcel runs the Parcel
 * constructor, which in turn reads both nested lists, and newArray returns a null-filled array of
 * the requested size.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameRecommendInfoCreator implements Parcelable.Creator<GameRecommendInfo> {

  @Override
  public GameRecommendInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameRecommendInfo readInfo(Parcel source) {
    return new GameRecommendInfo(source);
  }

  @Override
  public GameRecommendInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameRecommendInfo[] newInfoArray(int size) {
    return new GameRecommendInfo[size];
  }

}
