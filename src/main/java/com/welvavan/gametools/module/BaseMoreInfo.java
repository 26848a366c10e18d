package com.welvavan.gametools.module;

import android.os.Parcel;

/**
 * Base for paged results. The Parcel constructor reads the BaseInfo fields, then more, then start,
 * and writeToParcel must write them in that order.
 */
public abstract class BaseMoreInfo extends BaseInfo {

    public int more;
    public int start;

    public BaseMoreInfo() {

    }

    public BaseMoreInfo(Parcel source) {
        super(source);
        this.more = source.readInt();
        this.start = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "[more = " + more + ", start = " + start + " ] + " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(more);
        dest.writeInt(start);
    }

}
