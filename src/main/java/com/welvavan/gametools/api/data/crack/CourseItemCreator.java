/*
 * Rebuilds CourseItem objects by passing the Parcel to CourseItem's Parcel constructor, and
 * allocates CourseItem arrays of the requested size.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CourseItem 的 Parcelable 创建器
 */
class CourseItemCreator implements Parcelable.Creator<CourseItem> {
	@Override
	public CourseItem createFromParcel(Parcel in) {
		return new CourseItem(in);
	}

	@Override
	public CourseItem[] newArray(int size) {
		return new CourseItem[size];
	}
}
