package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article in SpecialZoneInfoTwo.articlelist, written and read through writeTypedList and
 * readTypedList.
 */
public class SpecialZoneInfoTwo$SpecialZoneInfoItemTwo implements Parcelable {
    public int id;
    public String logo;
    public String title;
    public String author;
    public String articleUrl;
    public String desc;
    public String createTime;
    public int isVideo;

    public SpecialZoneInfoTwo$SpecialZoneInfoItemTwo() {
    }

    /**
     * Order must match writeToParcel: id, six strings, then isVideo. A new field has to go at the
     * same position on both sides.
     */
    public SpecialZoneInfoTwo$SpecialZoneInfoItemTwo(Parcel source) {
        id = source.readInt();
        logo = source.readString();
        title = source.readString();
        author = source.readString();
        articleUrl = source.readString();
        desc = source.readString();
        createTime = source.readString();
        isVideo = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(logo);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(articleUrl);
        dest.writeString(desc);
        dest.writeString(createTime);
        dest.writeInt(isVideo);
    }

    public static final Parcelable.Creator<SpecialZoneInfoTwo$SpecialZoneInfoItemTwo> CREATOR = new SpecialZoneInfoTwoItemCreator();
}
