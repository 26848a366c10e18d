/*
 * Holds a parsed recommend list response, made of a page of articles, a list of menu heads with
 * optional package data, and start and more values, all able to travel in an Android Parcel. The
 * outer object writes BaseInfo's fields, then start, more, articlelist and menulist, and its
 * Parcel constructor reads them back in that order. Each list entry is rebuilt through its nested
 * CREATOR, and each head entry carries a GamePackInfo written with writeParcelable. Every
 * writeToParcel here must stay in step with its matching Parcel constructor, field by field and
 * type by type.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseInfo;

import java.util.ArrayList;

public class GameRecommendInfo extends BaseInfo {
    public int start;
    public int more;
    public ArrayList<GameRecommendItemInfo> articlelist;
    public ArrayList<GameRecommendHeadInfo> menulist;
    public static final Parcelable.Creator<GameRecommendInfo> CREATOR = new GameRecommendInfoCreator();

    /**
     * When an instance is built without a Parcel, both lists start empty rather than null.
     */
    public GameRecommendInfo() {
        this.articlelist = new ArrayList();
        this.menulist = new ArrayList();
    }

    public GameRecommendInfo(Parcel in) {
        // BaseInfo's fields come first in the stream, so super(in) has to run before any field
        // here is read.
        super(in);
        // The lists are created before readTypedList runs, because readTypedList fills the list
        // passed to it.
        this.articlelist = new ArrayList();
        this.menulist = new ArrayList();
        this.start = in.readInt();
        this.more = in.readInt();
        // articlelist is read before menulist because writeToParcel writes it first.
        in.readTypedList(this.articlelist, GameRecommendItemInfo.CREATOR);
        in.readTypedList(this.menulist, GameRecommendHeadInfo.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.start);
        dest.writeInt(this.more);
        dest.writeTypedList(this.articlelist);
        dest.writeTypedList(this.menulist);
    }

    public static class GameRecommendHeadInfo
            implements Parcelable {
        public String logo;
        public String menuDesc;
        public String name;
        public int id;
        public int openType;
        public String openTarget;
        public String openUrl;
        public GameRecommendInfo.GamePackInfo packInfo;
        public static final Parcelable.Creator<GameRecommendHeadInfo> CREATOR = new GameRecommendHeadInfoCreator();

        public GameRecommendHeadInfo() {
        }

        /**
         * Reads logo, menuDesc, name, id, openType, openTarget and openUrl, then the package
         * block, mirroring writeToParcel below; any new field must go in at the same point in
         * both.
         */
        public GameRecommendHeadInfo(Parcel in) {
            this.logo = in.readString();
            this.menuDesc = in.readString();
            this.name = in.readString();
            this.id = in.readInt();
            this.openType = in.readInt();
            this.openTarget = in.readString();
            this.openUrl = in.readString();
            // readParcelable reads the class name that writeParcelable stored and loads that class
            // with this class loader; a null packInfo written below comes back as null.
            this.packInfo = ((GameRecommendInfo.GamePackInfo) in.readParcelable(GameRecommendInfo.GamePackInfo.class.getClassLoader()));
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.logo);
            dest.writeString(this.menuDesc);
            dest.writeString(this.name);
            dest.writeInt(this.id);
            dest.writeInt(this.openType);
            dest.writeString(this.openTarget);
            dest.writeString(this.openUrl);
            dest.writeParcelable(this.packInfo, 0);
        }
    }

    public static class GameRecommendItemInfo
            implements Parcelable {
        public String logo;
        public String title;
        public String author;
        public String createTime;
        public String articleUrl;
        public int id;
        public int isVideo;
        public static final Parcelable.Creator<GameRecommendItemInfo> CREATOR = new GameRecommendItemInfoCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.logo);
            dest.writeString(this.title);
            dest.writeString(this.author);
            dest.writeString(this.createTime);
            dest.writeString(this.articleUrl);
            // The two ints go after the five strings, the same positions the Parcel constructor
            // reads them from.
            dest.writeInt(this.id);
            dest.writeInt(this.isVideo);
        }

        public GameRecommendItemInfo() {
        }

        public GameRecommendItemInfo(Parcel in) {
            this.logo = in.readString();
            this.title = in.readString();
            this.author = in.readString();
            this.createTime = in.readString();
            this.articleUrl = in.readString();
            this.id = in.readInt();
            this.isVideo = in.readInt();
        }
    }

    public static class GamePackInfo
            implements Parcelable {
        public String packageName;
        public String versionCode;
        public long appId;
        public String action;
        public int flag;
        public static final Parcelable.Creator<GamePackInfo> CREATOR = new GameRecommendPackInfoCreator();

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.packageName);
            dest.writeString(this.versionCode);
            // appId is a long, so it must be written with writeLong and read with readLong; a
            // mismatched read here would shift every later field.
            dest.writeLong(this.appId);
            dest.writeString(this.action);
            dest.writeInt(this.flag);
        }

        public GamePackInfo() {
        }

        public GamePackInfo(Parcel in) {
            this.packageName = in.readString();
            this.versionCode = in.readString();
            this.appId = in.readLong();
            this.action = in.readString();
            this.flag = in.readInt();
        }
    }
}
