/*
 * Holds a photo folder's title and its image URL list, and carries both through an Android Parcel
 * after the fields BaseInfo writes. The Parcel constructor reads in the same order writeToParcel
 * writes: base fields, then title, then the list.
 */
package com.welvavan.gametools.module.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseInfo;

import java.util.ArrayList;

public class PhotoInfo extends BaseInfo {
	public String title;
	public ArrayList<String> imagelist = new ArrayList<String>();

	public PhotoInfo() {
		imagelist = new ArrayList<String>();
	}

	public static final Parcelable.Creator<PhotoInfo> CREATOR = new PhotoInfoCreator();

	public PhotoInfo(Parcel p) {
		// Base fields are read first so the Parcel position lines up with what super.writeToParcel
		// wrote.
		super(p);
		title = p.readString();
		p.readStringList(imagelist);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(title);
		parcel.writeStringList(imagelist);
	}

}
