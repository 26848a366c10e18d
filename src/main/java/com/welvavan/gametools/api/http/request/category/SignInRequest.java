/*
 * Sends a check-in for a category. fillParams puts cat_id and the session key into the form, so
 * setCategoryId and setSessionKey must be called before the request is sent. Nothing in the reply
 * is read here.
 */
package com.welvavan.gametools.api.http.request.category;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description:在版块签到（每天一次，加经验）。请求以 setSessionKey 给出的 key 的用户身份发出。
 */
public class SignInRequest extends ApiUrlBuilder {

	private long categoryId;
	/**
	 * Starts empty, so a key that was never set is sent as an empty _key field.
	 */
	private String sessionKey = "";

	@Override
	public String buildUrl() {
		return String.format("%s/category/sign", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("cat_id", String.valueOf(categoryId)));
		// A null key passed to setSessionKey is also sent as an empty string.
		params.add(new BasicNameValuePair("_key", sessionKey == null ? "" : sessionKey));
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
