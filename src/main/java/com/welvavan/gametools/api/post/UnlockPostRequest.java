package com.welvavan.gametools.api.post;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class UnlockPostRequest extends ApiUrlBuilder
{
	private long postId;

	public UnlockPostRequest()
	{}

	@Override
	public void fillParams(List<NameValuePair> params)
	{
		//Nothing
	}

	@Override
	public void handleResponse(ResponseData response, JSONObject data)
	{
		//Nothing
	}

	public void setPostId(long postId)
	{
		this.postId = postId;
	}

	@Override
	public String buildUrl()
	{
		// The post id travels in the query string, which is why fillParams adds nothing. It stays 0
		// until setPostId is called.
		return String.format(Locale.US, "%s/post/unlock?post_id=%d", baseUrl, postId);
	}
}
