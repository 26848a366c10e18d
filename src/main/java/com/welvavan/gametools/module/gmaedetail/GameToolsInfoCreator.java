/*
 * Parcelable.Creator for GameToolsInfo: createFromParcel passes the Parcel to GameToolsInfo's
 * Parcel constructor, and newArray allocates a null-filled array of the requested size.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

class GameToolsInfoCreator implements Parcelable.Creator<GameToolsInfo> {

  @Override
  public GameToolsInfo createFromParcel(Parcel source) {
    return readInfo(source);
  }

  private GameToolsInfo readInfo(Parcel source) {
    return new GameToolsInfo(source);
  }

  @Override
  public GameToolsInfo[] newArray(int size) {
    return newInfoArray(size);
  }

  private GameToolsInfo[] newInfoArray(int size) {
    return new GameToolsInfo[size];
  }

}
