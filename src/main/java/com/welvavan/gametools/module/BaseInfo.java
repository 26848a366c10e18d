package com.welvavan.gametools.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述: 接口返回的公共字段。The reply's status is 1 on success; msg carries the server's
 * message. Subclasses write these fields first, through super.writeToParcel.
 */
public abstract class BaseInfo implements Parcelable {

    public int status;
    public String msg;

    public BaseInfo() {

    }

    public BaseInfo(Parcel source) {
        this.status = source.readInt();
        this.msg = source.readString();
    }

    public boolean isSucc() {
        return status == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(msg);
    }

    @Override
    public String toString() {
        return "[status = " + status + ", msg = " + msg + "]";
    }
}
