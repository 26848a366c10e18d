/*
 * Carries the category list of a game area across Android Parcels. The BaseInfo fields go first
 * via super, then the categories as a typed list. Each category is an int, three strings and an
 * int, and it is read back in the same order.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseInfo;

import java.util.ArrayList;

/**
 * Categories of a game area. The Parcel layout is the BaseInfo fields, then categorylist.
 */
public class GameCategoryInfo extends BaseInfo {
    /**
     * Pre-built so that readTypedList in the Parcel constructor can fill it; a no-arg instance
     * starts with an empty list, not null.
     */
    public ArrayList<GameCategoryItemInfo> categorylist = new ArrayList<GameCategoryItemInfo>();
    public static final Parcelable.Creator<GameCategoryInfo> CREATOR = new GameCategoryInfoCreator();

    public GameCategoryInfo() {
    }

    /**
     * super(in) consumes the BaseInfo fields before the list, matching the write order in
     * writeToParcel.
     */
    public GameCategoryInfo(Parcel in) {
        super(in);
        in.readTypedList(this.categorylist, GameCategoryItemInfo.CREATOR);
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.categorylist);
    }

    /**
     * One category; count is the number of its articles.
     */
    public static class GameCategoryItemInfo implements Parcelable {
        public int id;
        public String name;
        public String desc;
        public String logo;
        public int count;
        public static final Parcelable.Creator<GameCategoryItemInfo> CREATOR = new GameCategoryItemInfoCreator();

        public GameCategoryItemInfo() {
        }

        /**
         * This reads id, name, desc, logo, then count, mirroring writeToParcel; a mismatch would
         * shift every later field.
         */
        public GameCategoryItemInfo(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.desc = in.readString();
            this.logo = in.readString();
            this.count = in.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeString(this.logo);
            dest.writeInt(this.count);
        }
    }
}
