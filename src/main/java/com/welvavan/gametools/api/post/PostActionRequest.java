package com.welvavan.gametools.api.post;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * A moderator's action on one topic or comment, named by its path: "post/remove", "post/lock" or
 * "comment/remove". The id travels in the query string, like UnlockPostRequest's.
 */
public class PostActionRequest extends ApiUrlBuilder
{
	private final String action;
	private long id;

	public PostActionRequest(String action)
	{
		this.action = action;
	}

	@Override
	public String buildUrl()
	{
		return String.format(Locale.US, "%s/%s?id=%d", baseUrl, action, id);
	}

	@Override
	public void handleResponse(ResponseData response, JSONObject data)
	{
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params)
	{
	}

	public void setId(long id)
	{
		this.id = id;
	}
}
