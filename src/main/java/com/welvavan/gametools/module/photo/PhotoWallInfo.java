package com.welvavan.gametools.module.photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseMoreInfo;

import java.util.ArrayList;

/**
 * One page of photo folders. The Parcel layout is the base paging fields, then folderlist.
 */
public class PhotoWallInfo extends BaseMoreInfo {
	public ArrayList<PhotoWallItemInfo> folderlist = new ArrayList<PhotoWallItemInfo>();

	public static final Parcelable.Creator<PhotoWallInfo> CREATOR = new PhotoWallInfoCreator();

	public PhotoWallInfo() {
	}

	public PhotoWallInfo(Parcel p) {
		super(p);
		p.readTypedList(folderlist, PhotoWallItemInfo.CREATOR);
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeTypedList(folderlist);
	}

	/**
	 * A folder: its cover (logo), its name and the folder_id its photos are asked by.
	 */
	public static class PhotoWallItemInfo implements Parcelable {
		public String logo;
		public String name;
		public int folderId;

		public static final Parcelable.Creator<PhotoWallItemInfo> CREATOR = new PhotoWallItemInfoCreator();

		public PhotoWallItemInfo() {
		}

		public PhotoWallItemInfo(Parcel p) {
			logo = p.readString();
			name = p.readString();
			folderId = p.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeString(logo);
			parcel.writeString(name);
			parcel.writeInt(folderId);
		}
	}
}
