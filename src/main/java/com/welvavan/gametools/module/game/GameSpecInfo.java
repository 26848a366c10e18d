/*
 * Holds a list of game areas so it can be passed as a Parcel. The outer object writes the BaseInfo
 * status and message first, then the area list as a typed list, and the Parcel constructor reads
 * them in the same order, so the two must change together. Each area parcels its own five fields
 * in a fixed order.
 */
package com.welvavan.gametools.module.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseInfo;

import java.util.ArrayList;

/**
 * 类描述: 攻略专区列表. The Parcel layout is the BaseInfo fields, then arealist.
 */
public class GameSpecInfo extends BaseInfo {

    /**
     * This is created up front so that readTypedList has a list to fill, and an empty list parcels
     * as an empty list.
     */
    public ArrayList<GameSpecItemInfo> arealist = new ArrayList<GameSpecItemInfo>();

    public static final Parcelable.Creator<GameSpecInfo> CREATOR = new GameSpecInfoCreator();

    public GameSpecInfo() {
    }

    public GameSpecInfo(Parcel source) {
        super(source);
        // super(source) must run first because the BaseInfo fields lead the Parcel.
        source.readTypedList(arealist, GameSpecItemInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(arealist);
    }

    /**
     * One game area. The Parcel constructor reads the fields in the order writeToParcel writes
     * them.
     */
    public static class GameSpecItemInfo implements Parcelable {
        public int id;
        public String areaName;
        public String areaDesc;
        public int count;
        public String logo;

        public static final Parcelable.Creator<GameSpecItemInfo> CREATOR = new GameSpecItemInfoCreator();

        public GameSpecItemInfo() {
        }

        /**
         * Reads id, areaName, areaDesc, count and logo in the order writeToParcel writes them; a
         * new field must go at the same place in both methods, or every value after it is read
         * from the wrong position.
         */
        public GameSpecItemInfo(Parcel source) {
            id = source.readInt();
            areaName = source.readString();
            areaDesc = source.readString();
            count = source.readInt();
            logo = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(areaName);
            dest.writeString(areaDesc);
            dest.writeInt(count);
            dest.writeString(logo);
        }
    }
}
