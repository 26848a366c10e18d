package com.welvavan.gametools.api.data.profile;

import org.json.JSONObject;

/**
 * One gift of the exchange center: picture, name, price in credits and description.
 */
public class GiftItem {
    private String imageUrl;
    private String title;
    private long price;
    private String description;

    /**
     * A missing or JSON-null "description" leaves it null, so the description dialog is skipped.
     */
    public GiftItem(JSONObject obj) {
        imageUrl = obj.optString("imageUrl");
        title = obj.optString("title");
        price = obj.optLong("price");
        description = obj.isNull("description") ? null : obj.optString("description");
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public long getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
