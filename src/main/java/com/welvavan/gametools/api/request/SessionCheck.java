/*
 * Checks a stored session by sending the user ID and session token in the query string. Status 1
 * yields an AuthResponse built from the reply as the response data, and any other status leaves
 * the data unset.
 */
package com.welvavan.gametools.api.request;

import com.welvavan.gametools.api.data.AuthResponse;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

public class SessionCheck extends ApiUrlBuilder {

	private long userId;
	private String session;

	@Override
	public String buildUrl() {
		StringBuilder urlBuilder = new StringBuilder();
		// The builder keeps a "%s" placeholder that String.format later fills with baseUrl. For
		// example, userId 42 and session "abc" give baseUrl followed by
		// "/session/check?mi_userid=42&session=abc".
		urlBuilder.append("%s/session/check?mi_userid=").append(userId);
		urlBuilder.append("&session=").append(session);
		return String.format(Locale.getDefault(), urlBuilder.toString(), baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		if (json.optInt("status") == 1) {
			responseData.setData(new AuthResponse(json));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setSession(String session) {
		this.session = session;
	}
}
