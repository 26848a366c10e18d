/*
 * Carries one category or tag entry, read from a JSON object's "cateid", "tagid", "catename" and
 * "icon" keys, as found in GameMenuItem's "catelist" array. Missing keys give 0 or "". It is
 * parceled as the two ids followed by the two strings.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class WishItem implements Parcelable {

	private String title;
	private String icon;
	private long catID;
	private long tagID;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getCatID() {
		return catID;
	}

	public void setCatID(long catID) {
		this.catID = catID;
	}
	
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public long getTagID() {
		return tagID;
	}

	public void setTagID(long tagID) {
		this.tagID = tagID;
	}

	/**
	 * GameMenuItem passes null here for catelist entries that are not objects. The item then keeps
	 * null strings and zero ids.
	 */
	public WishItem(JSONObject jsonData) {
		if (jsonData != null) {
			catID = jsonData.optLong("cateid");
			tagID = jsonData.optLong("tagid");	
			title = jsonData.optString("catename");
			icon = jsonData.optString("icon");
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The two longs come first and then the two strings; the private constructor reads them
		// back by position in this order.
		dest.writeLong(catID);
		dest.writeLong(tagID);
		dest.writeString(title);
		dest.writeString(icon);
	}

	public static final Parcelable.Creator<WishItem> CREATOR = new Creator<WishItem>() {
		@Override
		public WishItem createFromParcel(Parcel source) {
			return new WishItem(source);
		}

		@Override
		public WishItem[] newArray(int size) {
			return new WishItem[size];
		}
	};

	/**
	 * Reads catID, tagID, title and icon in the order writeToParcel wrote them.
	 */
	private WishItem(Parcel source) {
		catID = source.readLong();
		tagID = source.readLong();
		title = source.readString();
		icon = source.readString();
	}
}
