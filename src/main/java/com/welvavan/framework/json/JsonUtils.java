package com.welvavan.framework.json;

import com.google.gson.Gson;

/**
 * Gson helper for the server's JSON replies.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * Throws a JsonSyntaxException when the text is not valid JSON for type; an empty text gives
     * null.
     */
    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
