/*
 * Lazily created singleton that sends paged requests to a host chosen by the caller, passing
 * start, count and open_id as string parameters. requestNestOne and requestNestMore build
 * identical parameters and differ only in their listeners, which post the parsed GameNestInfo with
 * event codes 14 and 15 so that subscribers can tell the two calls apart.
 */
package com.welvavan.gametools.module.gamenest;

import com.welvavan.framework.http.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

public class NestManager {

    private static NestManager instance;

    public static synchronized NestManager getInstance() {
        if (instance == null) {
            instance = new NestManager();
        }
        return instance;
    }

    public void requestNestOne(int open_id, int start, int count, String host) {
        // Each call builds a fresh map; for example, start 20, count 10 and open_id 3 are sent as
        // "20", "10" and "3".
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        params.put("open_id", String.valueOf(open_id));
        HttpRequestManager.getInstance().request(host, params, new NestOneResponseListener(this), new NestOneErrorListener(this));
    }

    public void requestNestMore(int open_id, int start, int count, String host) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", String.valueOf(start));
        params.put("count", String.valueOf(count));
        params.put("open_id", String.valueOf(open_id));
        HttpRequestManager.getInstance().request(host, params, new NestMoreResponseListener(this), new NestMoreErrorListener(this));
    }
}
