/*
 * Carries a topic together with one page of its sub-topics, and the two item types for sub-topics
 * and their articles, across Android Parcels. Each Parcel constructor reads fields in exactly the
 * order its matching writeToParcel writes them, so the two must be changed together. The outer
 * class lets super read and write the BaseMoreInfo fields first. Each CREATOR hands unparcelling
 * to a separate creator class.
 */
package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseMoreInfo;

import java.util.ArrayList;

/**
 * A topic and one page of its sub-topics. The Parcel layout is the base paging fields, then
 * topiclist, then topic.
 */
public class SpecialZoneInfoOne extends BaseMoreInfo {
    /**
     * Field initialisers run after super(source) returns and before the constructor body, so this
     * list already exists when readTypedList fills it in place.
     */
    public ArrayList<SpecialZoneInfoItemOne> topiclist = new ArrayList<SpecialZoneInfoItemOne>();
    public SpecTopicInfo topic;

    public SpecialZoneInfoOne() {
    }

    public SpecialZoneInfoOne(Parcel source) {
        super(source);
        source.readTypedList(topiclist, SpecialZoneInfoItemOne.CREATOR);
        // The class loader lets readParcelable find SpecTopicInfo's CREATOR; a topic written as
        // null comes back as null.
        topic = source.readParcelable(SpecTopicInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(topiclist);
        dest.writeParcelable(topic, 0);
    }

    public static final Parcelable.Creator<SpecialZoneInfoOne> CREATOR = new SpecialZoneInfoOneCreator();

    /**
     * One sub-topic; its id is the topic_id of its own articles.
     */
    public static class SpecialZoneInfoItemOne implements Parcelable {
        public int id;
        public String name;
        public String logo;
        public String desc;

        public SpecialZoneInfoItemOne() {
        }

        /**
         * Reads the int id and then three strings, in the order writeToParcel below writes them; a
         * null string round-trips as null.
         */
        public SpecialZoneInfoItemOne(Parcel source) {
            id = source.readInt();
            name = source.readString();
            logo = source.readString();
            desc = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(logo);
            dest.writeString(desc);
        }

        public static final Parcelable.Creator<SpecialZoneInfoItemOne> CREATOR = new SpecialZoneInfoOneItemCreator();
    }

    /**
     * An article of a sub-topic.
     */
    public static class SpecialZoneInfoSubItemOne implements Parcelable {
        public String logo;
        public String title;
        public String articleUrl;

        public SpecialZoneInfoSubItemOne() {
        }

        /**
         * The three strings come back in the order writeToParcel writes them: logo, title,
         * articleUrl.
         */
        public SpecialZoneInfoSubItemOne(Parcel source) {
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

        public static final Parcelable.Creator<SpecialZoneInfoSubItemOne> CREATOR = new SpecialZoneInfoOneSubItemCreator();
    }
}
