/*
 * Holds one profile-wall photo, built either from a JSON object with the keys "id" and "url" or
 * from a Parcel. The url is kept in the url field inherited from BannerItem, which is what lets
 * the banner show it. writeToParcel writes id and then url, and the Parcel constructor reads them
 * back in that same order; CREATOR is the entry point Android uses to call that constructor.
 */
package com.welvavan.gametools.api.data.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.widget.banner.BannerItem;

import org.json.JSONObject;

/**
 * One photo of a user's profile wall; shown in the profile header's banner, so its url is the
 * banner image.
 */
public class PhotoInfo extends BannerItem implements Parcelable {

    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    private long id;

    /**
     * obj must not be null; a missing key gives 0 for id and an empty url.
     */
    public PhotoInfo(JSONObject obj) {
        id = obj.optLong("id");
        url = obj.optString("url");
    }

    public PhotoInfo(Parcel in) {
        id = in.readLong();
        url = in.readString();
    }

    public long getId() {
        return id;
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
        dest.writeLong(id);
        dest.writeString(url);
    }
}
