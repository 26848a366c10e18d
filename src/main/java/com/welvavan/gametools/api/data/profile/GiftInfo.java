package com.welvavan.gametools.api.data.profile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A list of gifts and, for a signed-in user, that user's credits and nickname.
 */
public class GiftInfo {

    /** The signed-in user as the exchange center sees them. */
    public static class User {
        private long credits;
        private String nickname;

        public User(JSONObject obj) {
            credits = obj.optLong("credits");
            nickname = obj.optString("nickname");
        }

        public long getCredits() {
            return credits;
        }

        public String getNickname() {
            return nickname;
        }
    }

    private List<GiftItem> gifts = new ArrayList<GiftItem>();
    private User user;

    /**
     * user stays null when "user" is missing or JSON null (nobody signed in).
     */
    public GiftInfo(JSONObject obj) {
        JSONArray array = obj.optJSONArray("gifts");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                gifts.add(new GiftItem(array.optJSONObject(i)));
            }
        }
        if (!obj.isNull("user") && obj.optJSONObject("user") != null) {
            user = new User(obj.optJSONObject("user"));
        }
    }

    public List<GiftItem> getGifts() {
        return gifts;
    }

    public User getUser() {
        return user;
    }
}
