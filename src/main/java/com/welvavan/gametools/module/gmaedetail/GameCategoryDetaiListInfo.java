/*
 * Carries one page of a category's articles across Android Parcels. super writes and reads the
 * BaseMoreInfo fields first, then the typed article list follows. Each article carries five
 * strings and then an int, and its Parcel constructor must mirror writeToParcel exactly.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseMoreInfo;

import java.util.ArrayList;

/**
 * One page of a category's articles. The Parcel layout is the BaseMoreInfo fields, then
 * articlelist.
 */
public class GameCategoryDetaiListInfo extends BaseMoreInfo {
    /**
     * The list is already built when the Parcel constructor runs, because readTypedList appends
     * into an existing list rather than creating one.
     */
    public ArrayList<GameCategoryDetaiListItemInfo> articlelist = new ArrayList<GameCategoryDetaiListItemInfo>();
    public static final Parcelable.Creator<GameCategoryDetaiListInfo> CREATOR = new GameCategoryDetailListInfoCreator();

    public GameCategoryDetaiListInfo() {
    }

    /**
     * super(in) must run first because it consumes the base fields that lead the Parcel.
     */
    public GameCategoryDetaiListInfo(Parcel in) {
        super(in);
        in.readTypedList(this.articlelist, GameCategoryDetaiListItemInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.articlelist);
    }

    /**
     * One article; createTime is in milliseconds, isVideo is non-zero for a video.
     */
    public static class GameCategoryDetaiListItemInfo implements Parcelable {
        public String logo;
        public String author;
        public String title;
        public String articleUrl;
        public String createTime;
        public int isVideo;
        /**
         * This CREATOR is the one the outer readTypedList uses to rebuild each article.
         */
        public static final Parcelable.Creator<GameCategoryDetaiListItemInfo> CREATOR = new GameCategoryDetailItemInfoCreator();

        public GameCategoryDetaiListItemInfo() {
        }

        /**
         * createTime travels as a string, not a number, and isVideo is read last as an int; the
         * order mirrors writeToParcel.
         */
        public GameCategoryDetaiListItemInfo(Parcel in) {
            this.logo = in.readString();
            this.author = in.readString();
            this.title = in.readString();
            this.articleUrl = in.readString();
            this.createTime = in.readString();
            this.isVideo = in.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.logo);
            dest.writeString(this.author);
            dest.writeString(this.title);
            dest.writeString(this.articleUrl);
            dest.writeString(this.createTime);
            dest.writeInt(this.isVideo);
        }
    }
}
