package com.welvavan.gametools.module.photo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for PhotoInfo; the field order is set by PhotoInfo's Parcel constructor.
 */
class PhotoInfoCreator implements Parcelable.Creator<PhotoInfo> {
	@Override
	public PhotoInfo createFromParcel(Parcel parcel) { return new PhotoInfo(parcel); }
	@Override
	public PhotoInfo[] newArray(int size) { return new PhotoInfo[size]; }
}
