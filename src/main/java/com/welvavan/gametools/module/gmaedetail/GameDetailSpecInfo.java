/*
 * Holds the parsed spec list response, with start and more beside a list of topics, and lets it
 * travel in an Android Parcel. writeToParcel and the Parcel constructor must handle fields in the
 * same order: BaseInfo's fields first, then start, more and the typed topic list. Each topic is
 * rebuilt through GameDetailSpecItemInfo.CREATOR.
 */
package com.welvavan.gametools.module.gmaedetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseInfo;

import java.util.ArrayList;

public class GameDetailSpecInfo extends BaseInfo {
    public int start;
    public int more;
    public ArrayList<GameDetailSpecItemInfo> topiclist;
    public static final Parcelable.Creator<GameDetailSpecInfo> CREATOR = new GameDetailSpecInfoCreator();

    public GameDetailSpecInfo() {
        // The no-argument constructor leaves topiclist empty but not null.
        this.topiclist = new ArrayList();
    }

    public GameDetailSpecInfo(Parcel in) {
        super(in);
        // readTypedList fills the list it is given, so the list must exist before that call.
        this.topiclist = new ArrayList();
        this.start = in.readInt();
        this.more = in.readInt();
        in.readTypedList(this.topiclist, GameDetailSpecItemInfo.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.start);
        dest.writeInt(this.more);
        dest.writeTypedList(this.topiclist);
    }

    public static class GameDetailSpecItemInfo implements Parcelable {
        public String logo;
        public String desc;
        public int id;
        public String name;
        public int openModel;
        public static final Parcelable.Creator<GameDetailSpecItemInfo> CREATOR = new GameDetailSpecItemInfoCreator();

        public int describeContents() {
            return 0;
        }

        /**
         * Strings and ints alternate here, and the Parcel constructor below reads the same five
         * values in this exact order; swapping any pair would misread the stream.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.logo);
            dest.writeString(this.desc);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.openModel);
        }

        public GameDetailSpecItemInfo() {
        }

        public GameDetailSpecItemInfo(Parcel in) {
            this.logo = in.readString();
            this.desc = in.readString();
            this.id = in.readInt();
            this.name = in.readString();
            this.openModel = in.readInt();
        }
    }
}
