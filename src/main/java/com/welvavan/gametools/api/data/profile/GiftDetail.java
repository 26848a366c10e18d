package com.welvavan.gametools.api.data.profile;

import org.json.JSONObject;

/**
 * The exchange center's reply: its gifts and user, plus the rules text.
 */
public class GiftDetail extends GiftInfo {
    private String description;

    public GiftDetail(JSONObject obj) {
        super(obj);
        description = obj.optString("description");
    }

    public String getDescription() {
        return description;
    }
}
