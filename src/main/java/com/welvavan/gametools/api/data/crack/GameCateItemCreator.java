/*
 * Rebuilds GameCateItem objects by passing the Parcel to GameCateItem's Parcel constructor, and
 * allocates GameCateItem arrays of the requested size.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GameCateItem 的 Parcelable 创建器
 */
class GameCateItemCreator implements Parcelable.Creator<GameCateItem> {
	@Override
	public GameCateItem createFromParcel(Parcel in) {
		return new GameCateItem(in);
	}

	@Override
	public GameCateItem[] newArray(int size) {
		return new GameCateItem[size];
	}
}
