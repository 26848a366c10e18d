/*
 * Parcelable creator for PhotoWallInfo. createFromParcel delegates to the PhotoWallInfo(Parcel)
 * constructor and newArray to a plain sized array, each through a named helper that adds no logic.
 */
package com.welvavan.gametools.module.photo;

import android.os.Parcel;
import android.os.Parcelable;

class PhotoWallInfoCreator implements Parcelable.Creator<PhotoWallInfo> {
    public PhotoWallInfo createPhotoWallInfo(Parcel parcel) { return new PhotoWallInfo(parcel); }
    public PhotoWallInfo[] newPhotoWallInfoArray(int size) { return new PhotoWallInfo[size]; }
	@Override
	public PhotoWallInfo createFromParcel(Parcel parcel) { return createPhotoWallInfo(parcel); }
    @Override
    public PhotoWallInfo[] newArray(int size) { return newPhotoWallInfoArray(size); }
}
