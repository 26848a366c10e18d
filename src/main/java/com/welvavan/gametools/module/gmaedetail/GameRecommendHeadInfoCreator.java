/*
 * Supplies GameRecommendHeadInfo.CREATOR, which GameRecommendInfo passes to readTypedList to
 * rebuild each menulist entry from the Parcel.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameRecommendHeadInfoCreator implements Parcelable.Creator<GameRecommendInfo.GameRecommendHeadInfo> {

  @Override
  public GameRecommendInfo.GameRecommendHeadInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameRecommendInfo.GameRecommendHeadInfo readInfo(Parcel source) {
    // The head's Parcel constructor also reads its nested GamePackInfo, so one call here consumes
    // the whole entry, package block included.
    return new GameRecommendInfo.GameRecommendHeadInfo(source);
  }

  @Override
  public GameRecommendInfo.GameRecommendHeadInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameRecommendInfo.GameRecommendHeadInfo[] newInfoArray(int size) {
    return new GameRecommendInfo.GameRecommendHeadInfo[size];
  }

}
