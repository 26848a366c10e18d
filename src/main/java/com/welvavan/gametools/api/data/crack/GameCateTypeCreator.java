/*
 * Rebuilds GameCateType objects from a Parcel by handing the Parcel to the GameCateType
 * constructor, and allocates typed arrays of the requested size.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GameCateType 的 Parcelable 创建器
 */
class GameCateTypeCreator implements Parcelable.Creator<GameCateType> {
	@Override
	public GameCateType createFromParcel(Parcel in) {
		return new GameCateType(in);
	}

	@Override
	public GameCateType[] newArray(int size) {
		return new GameCateType[size];
	}
}
