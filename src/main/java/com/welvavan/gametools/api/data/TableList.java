/*
 * An ArrayList of arbitrary items plus cursor data read from a JSON page: a has-more flag, a start
 * offset and an optional extra object.
 */
package com.welvavan.gametools.api.data;

import java.util.ArrayList;

import org.json.JSONObject;

public class TableList extends ArrayList<Object> {

    private static final long serialVersionUID = 1L;
    private boolean hasMore;
    private Object extData;
    private long start;

    public TableList(JSONObject obj) {
        // Any non-zero "more", such as 1 or 2, means true; a missing or non-numeric value gives 0
        // and so false.
        boolean has = obj.optInt("more") != 0 ? true : false;
        setStart(obj.optLong("start"));
        setHasMore(has);
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setExtData(Object extData) {
        this.extData = extData;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public Object getExtData() {
        return extData;
    }
}
