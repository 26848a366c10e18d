/*
 * Supplies GameRecommendItemInfo.CREATOR, which GameRecommendInfo hands to readTypedList to
 * rebuild each articlelist entry.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameRecommendItemInfoCreator implements Parcelable.Creator<GameRecommendInfo.GameRecommendItemInfo> {

  @Override
  public GameRecommendInfo.GameRecommendItemInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameRecommendInfo.GameRecommendItemInfo readInfo(Parcel source) {
    // The item constructor reads five strings and then two ints, matching the item's
    // writeToParcel.
    return new GameRecommendInfo.GameRecommendItemInfo(source);
  }

  @Override
  public GameRecommendInfo.GameRecommendItemInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameRecommendInfo.GameRecommendItemInfo[] newInfoArray(int size) {
    // The elements stay null until they are assigned.
    return new GameRecommendInfo.GameRecommendItemInfo[size];
  }

}
