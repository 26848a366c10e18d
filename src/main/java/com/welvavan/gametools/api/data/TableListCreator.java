package com.welvavan.gametools.api.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds TableListParc through TableListParc(Parcel), so reading follows the order
 * writeToParcel writes.
 */
class TableListCreator implements Parcelable.Creator<TableListParc> {
    @Override
    public TableListParc createFromParcel(Parcel source) {
        return new TableListParc(source);
    }

    @Override
    public TableListParc[] newArray(int size) {
        return new TableListParc[size];
    }
}
