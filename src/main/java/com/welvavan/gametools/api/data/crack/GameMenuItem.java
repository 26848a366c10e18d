/*
 * Represents one menu entry parsed from JSON: ids, open type, logo, title, menuType, and a
 * "catelist" array turned into WishItem objects. It extends BannerItem and copies the "menulogo"
 * value into the inherited url field as well as into menuLogo. GameMenu reads menuType to decide
 * whether the entry goes to its banner list or its tag list. writeToParcel and the private Parcel
 * constructor share one field order, including the inherited url.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.widget.banner.BannerItem;

public class GameMenuItem extends BannerItem implements Parcelable {

	/**
	 * 菜单分类id
	 */
	private long menuID;
	private int openType;
	/**
	 * 打开id
	 */
	private long openId;
	/**
	 * 分类logo
	 */
	private String menuLogo;
	/**
	 * 菜单分类名称
	 */
	private String categoryTitle;

	/**
	 * GameMenu puts an entry with value 1 in its banner list and one with value 2 in its tag list;
	 * other values are not kept.
	 */
	private int menuType;

	/**
	 * Created at declaration and never replaced, because there is no setter for it.
	 */
	private List<WishItem> wishList = new ArrayList<WishItem>();

	public GameMenuItem(JSONObject jsonData) {
		if (jsonData != null) {
			menuID = jsonData.optLong("menuid");
			menuLogo = jsonData.optString("menulogo");
			openType = jsonData.optInt("opentype");
			openId = jsonData.optLong("openid");
			categoryTitle = jsonData.optString("categorytitle");
			// The inherited url gets the same "menulogo" value as menuLogo.
			url = jsonData.optString("menulogo");
			menuType = jsonData.optInt("menutype");
			
			JSONArray dArray = jsonData.optJSONArray("catelist");
			if (dArray != null) {
				for (int i = 0; i < dArray.length(); ++i) {
					// A catelist entry that is not an object becomes null here, and WishItem then
					// keeps its default field values.
					wishList.add(new WishItem(dArray.optJSONObject(i)));
				}
			}
		}
	}

	public String getCategoryTitle() {
		return categoryTitle;
	}

	public long getMenuID() {
		return menuID;
	}

	public String getMenuLogo() {
		return menuLogo;
	}

	public int getMenuType() {
		return menuType;
	}

	public long getOpenId() {
		return openId;
	}

	public int getOpenType() {
		return openType;
	}

	public List<WishItem> getWishList() {
		return wishList;
	}

	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}

	public void setMenuID(long menuID) {
		this.menuID = menuID;
	}

	public void setMenuLogo(String menuLogo) {
		this.menuLogo = menuLogo;
	}

	public void setMenuType(int menuType) {
		this.menuType = menuType;
	}

	public void setOpenId(long openId) {
		this.openId = openId;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order must match GameMenuItem(Parcel). The inherited url is written here
		// explicitly so it survives the round trip.
		dest.writeInt(menuType);
		dest.writeInt(openType);
		dest.writeLong(menuID);
		dest.writeLong(openId);
		dest.writeString(menuLogo);
		dest.writeString(categoryTitle);
		dest.writeString(url);

		dest.writeList(wishList);
	}

	public static final Parcelable.Creator<GameMenuItem> CREATOR = new Creator<GameMenuItem>() {
		@Override
		public GameMenuItem createFromParcel(Parcel source) {
			return new GameMenuItem(source);
		}

		@Override
		public GameMenuItem[] newArray(int size) {
			return new GameMenuItem[size];
		}
	};

	/**
	 * The wishList initializer has already run by the time this body executes, so readList appends
	 * into an empty list.
	 */
	private GameMenuItem(Parcel source) {

		menuType = source.readInt();
		openType = source.readInt();
		menuID = source.readLong();
		openId = source.readLong();
		menuLogo = source.readString();
		categoryTitle = source.readString();
		url = source.readString();
		source.readList(wishList, WishItem.class.getClassLoader());
	}

}
