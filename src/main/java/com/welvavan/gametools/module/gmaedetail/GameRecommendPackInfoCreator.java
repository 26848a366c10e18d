/*
 * Supplies GamePackInfo.CREATOR, the creator that readParcelable uses when a GameRecommendHeadInfo
 * reads its package block.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameRecommendPackInfoCreator implements Parcelable.Creator<GameRecommendInfo.GamePackInfo> {

  @Override
  public GameRecommendInfo.GamePackInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameRecommendInfo.GamePackInfo readInfo(Parcel source) {
    // The Parcel constructor reads two strings, a long, a string and an int, the exact sequence
    // that GamePackInfo.writeToParcel produces.
    return new GameRecommendInfo.GamePackInfo(source);
  }

  @Override
  public GameRecommendInfo.GamePackInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameRecommendInfo.GamePackInfo[] newInfoArray(int size) {
    return new GameRecommendInfo.GamePackInfo[size];
  }

}
