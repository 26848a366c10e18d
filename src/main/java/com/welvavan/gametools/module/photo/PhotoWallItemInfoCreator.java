/*
 * Parcelable creator for the nested PhotoWallInfo.PhotoWallItemInfo type. Each item is rebuilt
 * from a Parcel through its Parcel constructor, and newArray allocates a typed array of the
 * requested size. The two overrides only forward to the public helper methods.
 */
package com.welvavan.gametools.module.photo;

import android.os.Parcel;
import android.os.Parcelable;

class PhotoWallItemInfoCreator implements Parcelable.Creator<PhotoWallInfo.PhotoWallItemInfo> {
    public PhotoWallInfo.PhotoWallItemInfo createPhotoWallItemInfo(Parcel parcel) { return new PhotoWallInfo.PhotoWallItemInfo(parcel); }
    public PhotoWallInfo.PhotoWallItemInfo[] newPhotoWallItemInfoArray(int size) { return new PhotoWallInfo.PhotoWallItemInfo[size]; }
	@Override
	public PhotoWallInfo.PhotoWallItemInfo createFromParcel(Parcel parcel) { return createPhotoWallItemInfo(parcel); }
    @Override
    public PhotoWallInfo.PhotoWallItemInfo[] newArray(int size) { return newPhotoWallItemInfoArray(size); }
}
