/*
 * Carries the tool list of a game area with its status code across Android Parcels. The int code
 * is written first, then the tools as a typed list of three-string items, and the Parcel
 * constructor reads them back in that order.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The tools of a game area. code is 0 on success; the Parcel layout is code, then data.
 */
public class GameToolsInfo implements Parcelable {
    public int code;
    /**
     * The field is typed as List but starts as an empty ArrayList, so readTypedList always has a
     * non-null list to fill.
     */
    public List<GameToolsItemInfo> data = new ArrayList<GameToolsItemInfo>();
    public static final Parcelable.Creator<GameToolsInfo> CREATOR = new GameToolsInfoCreator();

    public GameToolsInfo() {
    }

    public GameToolsInfo(Parcel in) {
        this.code = in.readInt();
        in.readTypedList(this.data, GameToolsItemInfo.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeTypedList(this.data);
    }

    /**
     * The list prints through its own toString; each item shows Object's default text, since
     * GameToolsItemInfo defines no toString.
     */
    @Override
    public String toString() {
        return "[code = " + code + ", data = " + data + "]";
    }

    public static class GameToolsItemInfo implements Parcelable {
        public String title;
        public String desc;
        public String iconUrl;
        public static final Parcelable.Creator<GameToolsItemInfo> CREATOR = new GameToolsItemInfoCreator();

        public GameToolsItemInfo() {
        }

        /**
         * Reads title, desc and iconUrl in the order writeToParcel writes them.
         */
        public GameToolsItemInfo(Parcel in) {
            this.title = in.readString();
            this.desc = in.readString();
            this.iconUrl = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.iconUrl);
        }
    }
}
