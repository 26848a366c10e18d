/*
 * Holds a file id and URL read from a JSON object, and is Serializable.
 */
package com.welvavan.gametools.api.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FileLink implements Serializable {

    private static final long serialVersionUID = 642497099987742948L;
    private String fid;
    private String url;

    public FileLink(JSONObject obj) throws JSONException {
        // A missing or JSON-null key leaves its field null; present values go through getString,
        // which can throw JSONException.
        if (!obj.isNull("fid")) {
            this.fid = obj.getString("fid");
        }
        if (!obj.isNull("url")) {
            this.url = obj.getString("url");
        }
    }

    public String getFid() {
        return fid;
    }

    public String getUrl() {
        return url;
    }
}
