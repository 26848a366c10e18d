package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseMoreInfo;

import java.util.ArrayList;

public class SpecialZoneInfoTwo extends BaseMoreInfo {
    public ArrayList<SpecialZoneInfoTwo$SpecialZoneInfoItemTwo> articlelist = new ArrayList<SpecialZoneInfoTwo$SpecialZoneInfoItemTwo>();
    public SpecTopicInfo topic;

    public SpecialZoneInfoTwo() {
        articlelist = new ArrayList<SpecialZoneInfoTwo$SpecialZoneInfoItemTwo>();
    }

    /**
     * The field initializer runs before this body, so readTypedList always gets a non-null list to
     * fill.
     */
    public SpecialZoneInfoTwo(Parcel source) {
        // Base fields come first, then articles, then topic. writeToParcel must keep this same
        // order.
        super(source);
        source.readTypedList(articlelist, SpecialZoneInfoTwo$SpecialZoneInfoItemTwo.CREATOR);
        // A null topic written by writeParcelable comes back here as null.
        topic = source.readParcelable(SpecTopicInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(articlelist);
        dest.writeParcelable(topic, 0);
    }

    public static final Parcelable.Creator<SpecialZoneInfoTwo> CREATOR =  new SpecialZoneInfoTwoCreator();
}
