/*
 * Holds a feed item's body: its text, a list of image URLs and an optional author, all parsed from
 * one JSON object. The object is Serializable, so the image list and the UserBaseInfo go with it
 * when it is serialized.
 */
package com.welvavan.gametools.api.data.feed;

import com.welvavan.gametools.api.data.UserBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedContent implements Serializable {
    private static final long serialVersionUID = 755723556646792574L;
    private List<String> images = new ArrayList();
    private String text;
    private UserBaseInfo user = null;

    public FeedContent(JSONObject obj) {
        // obj must not be null. A missing "text" key gives "".
        this.text = obj.optString("text");
        JSONArray imageArray = obj.optJSONArray("images");
        if (imageArray != null) {
            for (int i = 0; i < imageArray.length(); i++) {
                this.images.add(imageArray.optString(i));
            }
        }
        // isNull is true when "user" is absent or is JSON null, and in that case user stays null.
        // A non-object value instead passes null into UserBaseInfo.
        if (!obj.isNull("user")) {
            this.user = new UserBaseInfo(obj.optJSONObject("user"));
        }
    }

    public List<String> getImages() {
        return this.images;
    }

    public String getText() {
        return this.text;
    }

    public UserBaseInfo getUser() {
        return this.user;
    }
}
