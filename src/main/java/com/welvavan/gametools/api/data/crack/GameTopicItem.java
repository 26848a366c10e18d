/*
 * Holds one topic (id, title, description, logo) read from a JSON object with opt* lookups, so
 * absent keys give "" or 0 instead of throwing. It is parceled as the id followed by the three
 * strings, and the private Parcel constructor reads them back in the same order. Setters allow
 * each field to be changed after parsing.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GameTopicItem implements Parcelable {

	/**
	 * 专题id
	 */
	private long topicID;
	/**
	 * 专题名称
	 */
	private String topicTitle;
	/**
	 * 专题描述
	 */
	private String topicDesc;
	/**
	 * 专题Logo
	 */
	private String topicLogo;

	/**
	 * A null jsonData leaves every string null and topicID 0. A present object with missing keys
	 * gives "" and 0 instead.
	 */
	public GameTopicItem(JSONObject jsonData) {
		if (jsonData != null) {
			topicID = jsonData.optLong("topicid");
			topicTitle = jsonData.optString("topictitle");
			topicDesc = jsonData.optString("topicdesc");
			topicLogo = jsonData.optString("topiclogo");
		}
	}

	public String getTopicDesc() {
		return topicDesc;
	}

	public long getTopicID() {
		return topicID;
	}

	public String getTopicLogo() {
		return topicLogo;
	}

	public String getTopicTitle() {
		return topicTitle;
	}

	public void setTopicDesc(String topicDesc) {
		this.topicDesc = topicDesc;
	}

	public void setTopicID(long topicID) {
		this.topicID = topicID;
	}

	public void setTopicLogo(String topicLogo) {
		this.topicLogo = topicLogo;
	}

	public void setTopicTitle(String topicTitle) {
		this.topicTitle = topicTitle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The id goes first, then title, description and logo. GameTopicItem(Parcel) reads them
		// back in exactly this sequence.
		dest.writeLong(topicID);
		dest.writeString(topicTitle);
		dest.writeString(topicDesc);
		dest.writeString(topicLogo);

	}

	public static final Parcelable.Creator<GameTopicItem> CREATOR = new Creator<GameTopicItem>() {
		@Override
		public GameTopicItem createFromParcel(Parcel source) {
			return new GameTopicItem(source);
		}

		@Override
		public GameTopicItem[] newArray(int size) {
			return new GameTopicItem[size];
		}
	};

	/**
	 * Reads the id first, then title, description and logo, matching writeToParcel.
	 */
	private GameTopicItem(Parcel source) {
		topicID = source.readLong();
		topicTitle = source.readString();
		topicDesc = source.readString();
		topicLogo = source.readString();

	}
}
