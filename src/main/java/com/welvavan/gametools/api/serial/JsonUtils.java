/*
 * Static helpers that turn objects into JSON text and back with Gson, creating a new Gson on each
 * call.
 */
package com.welvavan.gametools.api.serial;

import android.util.Log;

import com.google.gson.Gson;

public class JsonUtils
{
	public static String toJson(Object x) {
        Gson gson = new Gson();
        return gson.toJson(x);
    }
	
	public static <T> T fromJson(String jsonString, Class<T> type) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, type);
    }
	
	public static <T> T fromJsonSafe(String jsonString, Class<T> type)
	{
		// Any exception, such as malformed JSON, is logged as a warning and becomes null.
		try
		{
			return fromJson(jsonString, type);
		}
		catch (Exception e)
		{
			Log.w("[Deserialize Error]", e);
			return null;
		}
	}
}
