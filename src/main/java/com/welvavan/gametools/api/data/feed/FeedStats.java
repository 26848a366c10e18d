/*
 * Reads four counters from a JSON object whose keys are the strings "0", "1", "2" and "100". A
 * null object or a missing key leaves that counter at 0. For example, {"1":7} gives getStat1() 7
 * and 0 from the other three getters.
 */
package com.welvavan.gametools.api.data.feed;

import java.io.Serializable;

import org.json.JSONObject;

public class FeedStats implements Serializable {
    private static final long serialVersionUID = -5521506415279032604L;
    private long stat0;
    private long stat1;
    private long stat2;
    private long stat100;

    public FeedStats(JSONObject obj) {
        if (obj != null) {
            this.stat0 = obj.optLong("0");
            this.stat1 = obj.optLong("1");
            this.stat2 = obj.optLong("2");
            this.stat100 = obj.optLong("100");
        }
    }

    public long getStat0() {
        return this.stat0;
    }

    public long getStat1() {
        return this.stat1;
    }

    public long getStat2() {
        return this.stat2;
    }

    public long getStat100() {
        return this.stat100;
    }
}
