/*
 * A list of items with paging data (has-more flag, start offset, extra object) that can be passed
 * between Android components as a Parcelable. It is built empty, from a JSON page or from a
 * Parcel. writeToParcel and the Parcel constructor must keep the same field order, and items plus
 * extData are read back with TopicItem's class loader so custom element types can be recreated.
 */
package com.welvavan.gametools.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.gametools.api.data.topic.TopicItem;

import java.util.ArrayList;

import org.json.JSONObject;

public class TableListParc extends ArrayList<Object> implements Parcelable
{
	private boolean hasMore;
	private Object extData;
	private long start;
	
	/**
	 * Android looks up this static CREATOR field to rebuild the type from a Parcel.
	 */
	public static final Parcelable.Creator<TableListParc> CREATOR = new TableListCreator();

    public TableListParc() {
        this.hasMore = false;
        this.start = 0;
    }

    /**
     * Reads in the same order writeToParcel writes: hasMore as an int, then start, then extData,
     * then the list items.
     * Changing one side alone breaks unparcelling.
     */
    TableListParc(Parcel in) {
        hasMore = in.readInt() != 0;
        start = in.readLong();
        extData = in.readValue(TopicItem.class.getClassLoader());
        in.readList(this, TopicItem.class.getClassLoader());
    }
	
    public TableListParc(JSONObject obj) {
        // Any non-zero "more" means true; list items are not read from obj, so the list starts
        // empty.
        boolean has = obj.optInt("more") != 0 ? true : false;
        setStart(obj.optLong("start"));
        setHasMore(has);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    public Object getExtData() {
        return extData;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    public long getStart() {
        return start;
    }
    
    public boolean isHasMore() {
		return hasMore;
	}

	public void setExtData(Object extData) {
		this.extData = extData;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	public void setStart(long start) {
		this.start = start;
	}
	
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes out as 1 or 0 because the constructor reads it back with readInt.
        dest.writeInt(hasMore ? 1 : 0);
        dest.writeLong(start);
        dest.writeValue(extData);
        // The list is written last, after the scalar fields, matching the constructor's read
        // order.
        dest.writeList(this);
    }
}
