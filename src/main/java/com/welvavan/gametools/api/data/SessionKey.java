package com.welvavan.gametools.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's key as the server returns it at login or register: the key sent with each
 * request, the user's id, role and score. toString gives the JSON it was read from, so the key can
 * be stored and read back.
 */
public class SessionKey
{
	private final String key;
	private final long userId;
	private final int role;
	private final int score;

	/** A null object gives an empty key (user id 0). */
	public SessionKey(JSONObject json)
	{
		if (json == null)
		{
			json = new JSONObject();
		}
		key = json.optString("_key");
		userId = json.optLong("userID");
		role = json.optInt("role");
		score = json.optInt("score");
	}

	public String getKey()
	{
		return key;
	}

	public long getUserId()
	{
		return userId;
	}

	public int getRole()
	{
		return role;
	}

	public int getScore()
	{
		return score;
	}

	@Override
	public String toString()
	{
		try
		{
			return new JSONObject().put("_key", key).put("userID", userId).put("role", role)
					.put("score", score).toString();
		}
		catch (JSONException e)
		{
			return "{}";
		}
	}
}
