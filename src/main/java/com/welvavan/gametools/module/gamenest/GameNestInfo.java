/*
 * Paged article-list result: it adds a list of NestInfoItem entries and an optional NestTopicInfo
 * to the BaseMoreInfo paging fields, and moves all of it through a Parcel. The Parcel constructor
 * reads the base fields first, then the typed list, then the topic, which matches the order
 * writeToParcel writes them; changing one side without the other misreads every later field.
 */
package com.welvavan.gametools.module.gamenest;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseMoreInfo;

import java.util.ArrayList;

public class GameNestInfo extends BaseMoreInfo {

    /**
     * Initialized at declaration so the Parcel constructor has a non-null list for readTypedList
     * to fill; the no-arg constructor replaces it with a fresh empty list.
     */
    public ArrayList<NestInfoItem> articlelist = new ArrayList<NestInfoItem>();

    public NestTopicInfo topic;

    public static final Parcelable.Creator<GameNestInfo> CREATOR = new GameNestInfoCreator();

    public GameNestInfo() {
        this.articlelist = new ArrayList<NestInfoItem>();
    }

    public GameNestInfo(Parcel source) {
        super(source);
        source.readTypedList(this.articlelist, NestInfoItem.CREATOR);
        // Uses NestTopicInfo's class loader to find its CREATOR; a topic written as null comes
        // back as null.
        this.topic = source.readParcelable(NestTopicInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.articlelist);
        dest.writeParcelable(this.topic, 0);
    }

    /**
     * One article entry, parcelled field by field through NestInfoItemCreator.
     */
    public static class NestInfoItem implements Parcelable {
        public int id;
        public String logo;
        public String title;
        public String author;
        public String articleUrl;
        public String desc;
        public String createTime;
        public int isVideo;
        public int style;

        public static final Parcelable.Creator<NestInfoItem> CREATOR = new NestInfoItemCreator();

        public NestInfoItem() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: id, then the six strings from logo to
         * createTime, then isVideo and style.
         */
        public NestInfoItem(Parcel source) {
            id = source.readInt();
            logo = source.readString();
            title = source.readString();
            author = source.readString();
            articleUrl = source.readString();
            desc = source.readString();
            createTime = source.readString();
            isVideo = source.readInt();
            style = source.readInt();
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
            dest.writeInt(style);
        }

    }

}
