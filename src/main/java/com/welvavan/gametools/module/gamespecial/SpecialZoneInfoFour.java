/*
 * Carries a topic and one page of its article entries as a Parcel. writeToParcel writes the
 * BaseMoreInfo fields, then the entries as a typed list, then the topic as a Parcelable. The
 * Parcel constructor reads them back in that order, and each nested class pairs its constructor
 * and writeToParcel the same way. Changing any field list means changing both sides in step, or
 * every value after the change is read from the wrong place.
 */
package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseMoreInfo;

import java.util.ArrayList;

/**
 * A topic and one page of its articles, each with a description shown before the article opens.
 * The Parcel layout is the base paging fields, then articlelist, then topic.
 */
public class SpecialZoneInfoFour extends BaseMoreInfo {
    /**
     * This is created empty so that readTypedList can fill it, and a page with no articles parcels
     * as an empty list.
     */
    public ArrayList<SpecialZoneInfoItemFour> articlelist = new ArrayList<SpecialZoneInfoItemFour>();
    public SpecTopicInfo topic;

    public SpecialZoneInfoFour() {
    }

    public SpecialZoneInfoFour(Parcel source) {
        super(source);
        source.readTypedList(articlelist, SpecialZoneInfoItemFour.CREATOR);
        // writeParcelable records the class name, so a class loader that can find SpecTopicInfo is
        // needed to rebuild it; a null topic is written as a marker and comes back as null.
        topic = source.readParcelable(SpecTopicInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(articlelist);
        // The topic is written last, after the list, so it must also be read last.
        dest.writeParcelable(topic, 0);
    }

    public static final Parcelable.Creator<SpecialZoneInfoFour> CREATOR = new SpecialZoneInfoFourCreator();

    /**
     * One article entry in articlelist, parcelled as four strings in the order logo, title, desc,
     * articleUrl.
     */
    public static class SpecialZoneInfoItemFour implements Parcelable {
        public String logo;
        public String title;
        public String desc;
        public String articleUrl;

        public SpecialZoneInfoItemFour() {
        }

        /**
         * Any of the four strings may be null, since Parcel's writeString and readString carry
         * null through.
         */
        public SpecialZoneInfoItemFour(Parcel source) {
            logo = source.readString();
            title = source.readString();
            desc = source.readString();
            articleUrl = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(logo);
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(articleUrl);
        }

        public static final Parcelable.Creator<SpecialZoneInfoItemFour> CREATOR = new SpecialZoneInfoFourItemCreator();
    }

    /**
     * A further article linked from an entry.
     */
    public static class SpecialZoneInfoSubItemFour implements Parcelable {
        public String logo;
        public String title;
        public String articleUrl;

        public SpecialZoneInfoSubItemFour() {
        }

        /**
         * Reads logo, title and articleUrl in the order writeToParcel writes them; unlike an
         * entry, a sub-item has no desc.
         */
        public SpecialZoneInfoSubItemFour(Parcel source) {
            logo = source.readString();
            title = source.readString();
            articleUrl = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(logo);
            dest.writeString(title);
            dest.writeString(articleUrl);
        }

        public static final Parcelable.Creator<SpecialZoneInfoSubItemFour> CREATOR = new SpecialZoneInfoFourSubItemCreator();
    }
}
