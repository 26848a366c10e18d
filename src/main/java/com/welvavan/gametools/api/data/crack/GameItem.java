/*
 * Describes one app entry from a server JSON object, built with opt* lookups so missing keys fall
 * back to defaults instead of throwing. The JSON constructor also splits the comma-separated tag
 * string into tagList and turns the "appdownul" array into GameDownUrl objects. Every constructor
 * starts downUrlList as an empty ArrayList, so it is null only if setDownUrlList(null) is called.
 * writeToParcel and the private Parcel constructor keep the same field order so an item survives
 * being passed through a Parcel.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameItem implements Parcelable {

	/**
	 * 应用id
	 */
	private long appID;
	/**
	 * 应用名称
	 */
	private String appTitle;
	/**
	 * 应用破解描述
	 */
	private String appCrackDesc;
	/**
	 * 应用描述
	 */
	private String appDesc;
	/**
	 * 应用大小
	 */
	private String appSize;
	/**
	 * 应用Logo
	 */
	private String appLogo;
	/**
	 * 应用标签
	 */
	private String appTags;
	/**
	 * 应用语言
	 */
	private String appLanguage;
	/**
	 * 应用版本
	 */
	private String appVersion;
	/**
	 * 应用类型
	 */
	private int appType;
	/**
	 * 打开方式
	 */
	private int openType;
	/**
	 * 应用包名
	 */
	private String packName;

	private String categoryname;

	private int verCode;

	private boolean shareFlag;
	private String shareUrl;

	private int sd;

	private int biz;

	private String extract360;

	private List<String> tagList;

	private List<GameDownUrl> downUrlList;

	/**
	 * Fills only id, title, logo and package name. tagList and categoryname stay null, and
	 * downUrlList starts empty.
	 */
	public GameItem(long appID, String appTitle, String appLogo, String packName) {
		super();
		this.downUrlList = new ArrayList<GameDownUrl>();
		this.appID = appID;
		this.appTitle = appTitle;
		this.appLogo = appLogo;
		this.packName = packName;
	}

	/**
	 * A null jsonData yields an item with an empty downUrlList, numeric fields 0 and string fields
	 * null. Keys that are missing give "" from optString and 0 from optLong/optInt unless a
	 * fallback is passed.
	 */
	public GameItem(JSONObject jsonData) {
		downUrlList = new ArrayList<GameDownUrl>();
		if (jsonData != null) {
			appID = jsonData.optLong("appid");
			appTitle = jsonData.optString("apptitle");
			appCrackDesc = jsonData.optString("appcrackdesc");
			appSize = jsonData.optString("appsize");
			appLogo = jsonData.optString("applogo");
			appTags = jsonData.optString("apptags");
			appLanguage = jsonData.optString("applanguage");
			appVersion = jsonData.optString("appversion");
			// appType falls back to 2 when the key is missing or not numeric.
			appType = jsonData.optInt("apptype", 2);
			this.openType = jsonData.optInt("opentype");
			packName = jsonData.optString("packname", "");
			appDesc = jsonData.optString("appdesc");

			shareUrl = jsonData.optString("shareurl");
			shareFlag = jsonData.optBoolean("share", false);

			// A JSON null comes back from optString as the text "null", so that text is replaced
			// with the same default as a missing key.
			categoryname = jsonData.optString("categoryname", "默认");
			if (categoryname == null || categoryname.equals("null")) {
				categoryname = "默认";
			}

			// -1 when "versionCode" is absent, which separates it from a real code of 0.
			verCode = jsonData.optInt("versionCode", -1);

			sd = jsonData.optInt("storagePath", 0);

			biz = jsonData.optInt("businessType", 0);

			extract360 = jsonData.optString("extract360", "");

			// Example: "rpg,action" becomes ["rpg", "action"]. Arrays.asList gives a fixed-size
			// list, so add or remove on it throws. When the tag string is empty, tagList stays
			// null.
			if (appTags != null && !appTags.equals("")) {
				tagList = Arrays.asList(appTags.split(","));
			}

			JSONArray dArray = jsonData.optJSONArray("appdownul");
			if (dArray != null) {
				// optJSONObject returns null for an entry that is not an object, and that null is
				// passed to the GameDownUrl constructor as is.
				for (int i = 0; i < dArray.length(); ++i) {
					downUrlList.add(new GameDownUrl(dArray.optJSONObject(i)));
				}
			}
		}
	}

	public String getAppCrackDesc() {
		return appCrackDesc;
	}

	public String getAppDesc() {
		return appDesc;
	}

	public long getAppID() {
		return appID;
	}

	public String getAppLanguage() {
		return appLanguage;
	}

	public String getAppLogo() {
		return appLogo;
	}

	public String getAppSize() {
		return appSize;
	}

	public String getAppTags() {
		return appTags;
	}

	public String getAppTitle() {
		return appTitle;
	}

	public int getAppType() {
		return appType;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public List<GameDownUrl> getDownUrlList() {
		return downUrlList;
	}

	public int getOpenType() {
		return openType;

	}

	public String getPackName() {
		return packName;
	}

	public List<String> getTagList() {
		return tagList;
	}

	public void setAppCrackDesc(String appCrackDesc) {
		this.appCrackDesc = appCrackDesc;
	}

	public void setAppID(long appID) {
		this.appID = appID;
	}

	public void setAppLanguage(String appLanguage) {
		this.appLanguage = appLanguage;
	}

	public void setAppLogo(String appLogo) {
		this.appLogo = appLogo;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public void setAppTags(String appTags) {
		this.appTags = appTags;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setDownUrlList(List<GameDownUrl> downUrlList) {
		this.downUrlList = downUrlList;
	}

	public void setOpenType(int openType) {
		this.openType = openType;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public boolean isShareFlag() {
		return shareFlag;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public int getVerCode() {
		return verCode;
	}

	public int getSd() {
		return sd;
	}

	public int getBiz() {
		return biz;
	}

	public String getExtract360() {
		return extract360;
	}

	public void setExtract360(String extract360) {
		this.extract360 = extract360;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match GameItem(Parcel) field for field.
		dest.writeLong(appID);
		dest.writeString(appTitle);
		dest.writeString(appCrackDesc);
		dest.writeString(appSize);
		dest.writeString(appLogo);
		dest.writeString(appTags);
		dest.writeString(appLanguage);
		dest.writeString(appVersion);
		dest.writeInt(appType);
		dest.writeInt(openType);
		dest.writeString(packName);
		dest.writeString(appDesc);
		dest.writeString(shareUrl);
		dest.writeInt(shareFlag ? 1 : 0);
		dest.writeString(categoryname);
		dest.writeInt(verCode);
		dest.writeInt(sd);
		dest.writeInt(biz);
		dest.writeString(extract360);
		// A null tagList is written as a null marker and read back as null. A non-null list comes
		// back as a mutable ArrayList rather than the fixed-size list made in the JSON
		// constructor.
		dest.writeStringList(tagList);

		dest.writeList(downUrlList);

	}

	public static final Parcelable.Creator<GameItem> CREATOR = new Creator<GameItem>() {
		@Override
		public GameItem createFromParcel(Parcel source) {
			return new GameItem(source);
		}

		@Override
		public GameItem[] newArray(int size) {
			return new GameItem[size];
		}
	};

	/**
	 * Creates downUrlList before reading, because readList appends into an existing list rather
	 * than creating one.
	 */
	private GameItem(Parcel source) {
		this.downUrlList = new ArrayList<GameDownUrl>();

		appID = source.readLong();
		appTitle = source.readString();
		appCrackDesc = source.readString();
		appSize = source.readString();
		appLogo = source.readString();
		appTags = source.readString();
		appLanguage = source.readString();
		appVersion = source.readString();
		appType = source.readInt();
		openType = source.readInt();
		packName = source.readString();
		appDesc = source.readString();
		shareUrl = source.readString();
		shareFlag = source.readInt() != 0;
		categoryname = source.readString();
		verCode = source.readInt();
		sd = source.readInt();
		biz = source.readInt();
		extract360 = source.readString();
		tagList = source.createStringArrayList();

		source.readList(downUrlList, GameDownUrl.class.getClassLoader());

	}
}
