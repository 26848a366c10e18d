/*
 * Splits a server "menulist" array into two lists by each entry's menuType: 1 goes to bannerList,
 * 2 goes to tagList, and any other value is dropped. Both lists start empty from their field
 * initializers, so they are non-null unless a setter replaces them. They are parceled banner list
 * first, then tag list.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameMenu implements Parcelable {

	private List<GameMenuItem> bannerList = new ArrayList<GameMenuItem>();
	private List<GameMenuItem> tagList = new ArrayList<GameMenuItem>();

	public List<GameMenuItem> getBannerList() {
		return bannerList;
	}

	public List<GameMenuItem> getTagList() {
		return tagList;
	}

	public void setBannerList(List<GameMenuItem> bannerList) {
		this.bannerList = bannerList;
	}

	public void setTagList(List<GameMenuItem> tagList) {
		this.tagList = tagList;
	}

	public GameMenu() {
	}

	public GameMenu(JSONObject jsonData) {
		if (jsonData != null) {
			JSONArray menuArray = jsonData.optJSONArray("menulist");
			if (menuArray != null) {
				for (int i = 0; i < menuArray.length(); ++i) {
					
					// This parse is used only to read the menu type. The stored object comes from
					// a second parse of the same JSON entry.
					GameMenuItem item = new GameMenuItem(menuArray.optJSONObject(i));
					
					if(item.getMenuType() == 1)
						bannerList.add(new GameMenuItem(menuArray.optJSONObject(i)));
					else if(item.getMenuType() == 2)
						tagList.add(new GameMenuItem(menuArray.optJSONObject(i)));
				}
			}
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(bannerList);
		dest.writeList(tagList);
	}

	public static final Parcelable.Creator<GameMenu> CREATOR = new Creator<GameMenu>() {
		@Override
		public GameMenu createFromParcel(Parcel source) {
			return new GameMenu(source);
		}

		@Override
		public GameMenu[] newArray(int size) {
			return new GameMenu[size];
		}
	};

	/**
	 * Field initializers run before this body, so readList appends into the two empty lists in the
	 * order they were written.
	 */
	private GameMenu(Parcel source) {
		source.readList(bannerList, GameMenuItem.class.getClassLoader());
		source.readList(tagList, GameMenuItem.class.getClassLoader());
	}
}
