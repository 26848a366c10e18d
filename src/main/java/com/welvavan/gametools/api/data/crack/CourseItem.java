/*
 * A course link (title, url, creation time) that can be built from JSON or moved through a Parcel.
 * CREATOR rebuilds it with the package-private Parcel constructor, which reads the fields in the
 * order writeToParcel writes them.
 */
package com.welvavan.gametools.api.data.crack;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CourseItem implements Parcelable {
    public static final Creator<CourseItem> CREATOR = new CourseItemCreator();
    private String createtime;
    private String title;
    private String url;

    /**
     * Reads title, url, then createtime. This order must match writeToParcel, or the values end up
     * in the wrong fields.
     */
    CourseItem(Parcel in) {
        this.title = in.readString();
        this.url = in.readString();
        this.createtime = in.readString();
    }

    public CourseItem(JSONObject obj) {
        // A null obj leaves all three fields null, while a non-null object with missing keys gives
        // "" for those fields.
        if (obj != null) {
            this.title = obj.optString("title");
            this.url = obj.optString("url");
            this.createtime = obj.optString("createtime");
        }
    }

    public int describeContents() {
        return 0;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.createtime);
    }
}
