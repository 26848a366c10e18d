/*
 * Implements a raw Parcelable.Creator for TopicCategory: createFromParcel hands the Parcel to
 * TopicCategory's Parcel constructor through createCategory, and newArray forwards to createArray,
 * which returns an array of the requested size holding only nulls.
 */
package com.welvavan.gametools.api.data.category;

import android.os.Parcel;
import android.os.Parcelable;

class TopicCategoryCreator implements Parcelable.Creator {
    TopicCategoryCreator() {
    }

    public TopicCategory createCategory(Parcel p) {
        return new TopicCategory(p);
    }

    public TopicCategory[] createArray(int size) {
        return new TopicCategory[size];
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCategory(parcel);
    }
}
