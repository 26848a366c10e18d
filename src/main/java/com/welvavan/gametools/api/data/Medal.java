package com.welvavan.gametools.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A medal shown in a user's medal strip: its picture.
 */
public class Medal implements Parcelable, Serializable {

    private static final long serialVersionUID = -2186331190421770341L;

    public static final Parcelable.Creator<Medal> CREATOR = new MedalCreator();

    private String url;

    /** A null obj gives a medal without picture. */
    public Medal(JSONObject obj) {
        url = obj == null ? "" : obj.optString("url");
    }

    public Medal(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }
}
