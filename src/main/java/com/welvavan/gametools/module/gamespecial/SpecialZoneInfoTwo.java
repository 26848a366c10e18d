/*
 * Holds one page of articles together with the topic they belong to. It is filled either from
 * JSON, which SpecialZoneTwoListener and SpecialZoneTwoTopicListener parse into it, or from a
 * Parcel. Parceling writes the BaseMoreInfo part first, then the article list, then the topic, and
 * the Parcel constructor reads them back in that same order. Each article is a
 * SpecialZoneInfoItemTwo that parcels its own fields.
 */
package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseMoreInfo;

import java.util.ArrayList;

public class SpecialZoneInfoTwo extends BaseMoreInfo {
    /**
     * This initializer runs after super(source) and before the rest of the Parcel constructor
     * body, so readTypedList has a non-null list to fill.
     */
    public ArrayList<SpecialZoneInfoItemTwo> articlelist = new ArrayList<SpecialZoneInfoItemTwo>();
    public SpecTopicInfo topic;

    public SpecialZoneInfoTwo() {
        articlelist = new ArrayList<SpecialZoneInfoItemTwo>();
    }

    public SpecialZoneInfoTwo(Parcel source) {
        super(source);
        source.readTypedList(articlelist, SpecialZoneInfoItemTwo.CREATOR);
        // If writeParcelable was given a null topic, this read returns null.
        topic = source.readParcelable(SpecTopicInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(articlelist);
        dest.writeParcelable(topic, 0);
    }

    public static final Parcelable.Creator<SpecialZoneInfoTwo> CREATOR =  new SpecialZoneInfoTwoCreator();

    public static class SpecialZoneInfoItemTwo implements Parcelable {
        public int id;
        public String logo;
        public String title;
        public String author;
        public String articleUrl;
        public String desc;
        public String createTime;
        public int isVideo;

        public SpecialZoneInfoItemTwo() {
        }

        /**
         * Reads id, then six strings from logo to createTime, then isVideo. This order must stay
         * the same as in writeToParcel below.
         */
        public SpecialZoneInfoItemTwo(Parcel source) {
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

        /**
         * readTypedList in the outer Parcel constructor rebuilds each article through this
         * CREATOR.
         */
        public static final Parcelable.Creator<SpecialZoneInfoItemTwo> CREATOR = new SpecialZoneInfoTwoItemCreator();
    }
}
