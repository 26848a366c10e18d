package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * One download address of a game, read from an entry of the JSON array "appdownul".
 */
public class GameDownUrl implements Parcelable {

	private String url;

	/**
	 * A null object (a non-object array entry) leaves the url null.
	 */
	public GameDownUrl(JSONObject jsonData) {
		if (jsonData != null) {
			url = jsonData.optString("url");
		}
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
	}

	public static final Parcelable.Creator<GameDownUrl> CREATOR = new Creator<GameDownUrl>() {
		@Override
		public GameDownUrl createFromParcel(Parcel source) {
			return new GameDownUrl(source);
		}

		@Override
		public GameDownUrl[] newArray(int size) {
			return new GameDownUrl[size];
		}
	};

	private GameDownUrl(Parcel source) {
		url = source.readString();
	}

}
