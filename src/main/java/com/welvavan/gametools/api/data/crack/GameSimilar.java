/*
 * Keeps a short app reference (logo, title, id) read from a JSON object. Missing keys give "" for
 * the strings and 0 for the id. The fields are parceled as logo, title, id, and the Parcel
 * constructor reads them back in that same order.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GameSimilar implements Parcelable {

	private String appLogo;
	private String appTitle;
	private long appID;

	/**
	 * A null jsonData leaves both strings null and appID 0.
	 */
	public GameSimilar(JSONObject jsonData) {
		if (jsonData != null) {
			appLogo = jsonData.optString("applogo");
			appTitle = jsonData.optString("apptitle");

			appID = jsonData.optLong("appid");
		}
	}

	public long getAppID() {
		return appID;
	}

	public String getAppLogo() {
		return appLogo;
	}

	public String getAppTitle() {
		return appTitle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(appLogo);
		dest.writeString(appTitle);
		dest.writeLong(appID);
	}

	public static final Parcelable.Creator<GameSimilar> CREATOR = new Creator<GameSimilar>() {
		@Override
		public GameSimilar createFromParcel(Parcel source) {
			return new GameSimilar(source);
		}

		@Override
		public GameSimilar[] newArray(int size) {
			return new GameSimilar[size];
		}
	};

	/**
	 * The read order mirrors writeToParcel: logo, title, id.
	 */
	private GameSimilar(Parcel source) {
		appLogo = source.readString();
		appTitle = source.readString();
		appID = source.readLong();
	}

}
