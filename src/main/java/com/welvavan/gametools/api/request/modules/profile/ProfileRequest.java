/*
 * Loads one user's profile. setUserId picks the user and load runs execute. buildUrl puts the id
 * in the query, and handleResponse wraps the reply's "user" object in a ProfileInfo or, on
 * failure, puts the code in total and the message in url.
 */
package com.welvavan.gametools.api.request.modules.profile;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.profile.ProfileInfo;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:获取用户资料，结果 ProfileInfo 在 progress 0 送达
 */
public class ProfileRequest extends ApiUrlBuilder {

	private long userId;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/user/info?user_id=%d", baseUrl, userId);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			// optJSONObject yields null when "user" is missing or not an object, and that null is
			// passed to ProfileInfo as is.
			responseData.setData(new ProfileInfo(json.optJSONObject("user")));
		} else {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void load() {
		execute();
	}
}
