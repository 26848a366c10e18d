/*
 * Carries one page of a tab's articles across Android Parcels. super handles the BaseMoreInfo
 * fields first, then comes the article list, with each article written as three strings in a fixed
 * order. Reader and writer must stay in step field by field.
 */
package com.welvavan.gametools.module.gamespecial;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.module.BaseMoreInfo;

import java.util.ArrayList;

/**
 * One page of the articles of a tab (a sub-topic). The Parcel layout is the base paging fields,
 * then articlelist.
 */
public class SpecialZoneInfoThreeItemInfo extends BaseMoreInfo {
    /**
     * This list is non-null from construction, so the Parcel constructor can fill it with
     * readTypedList right after super(source) has consumed the base fields.
     */
    public ArrayList<SpecialZoneInfoItemThree> articlelist = new ArrayList<SpecialZoneInfoItemThree>();

    public SpecialZoneInfoThreeItemInfo() {
    }

    public SpecialZoneInfoThreeItemInfo(Parcel source) {
        super(source);
        source.readTypedList(articlelist, SpecialZoneInfoItemThree.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(articlelist);
    }

    public static final Parcelable.Creator<SpecialZoneInfoThreeItemInfo> CREATOR = new SpecialZoneInfoThreeItemInfoCreator();

    /**
     * This entry has the same three string fields as SpecialZoneInfoSubItemOne and parcels them in
     * the same order.
     */
    public static class SpecialZoneInfoItemThree implements Parcelable {
        public String logo;
        public String title;
        public String articleUrl;

        public SpecialZoneInfoItemThree() {
        }

        /**
         * The order logo, title, articleUrl must match writeToParcel below; changing one side
         * alone shifts every field read after it.
         */
        public SpecialZoneInfoItemThree(Parcel source) {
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

        public static final Parcelable.Creator<SpecialZoneInfoItemThree> CREATOR = new SpecialZoneInfoThreeItemCreator();
    }
}
