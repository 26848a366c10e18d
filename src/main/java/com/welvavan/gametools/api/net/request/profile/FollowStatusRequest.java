/*
 * Asks by GET whether the current user follows userId and keeps the answer in a field rather than
 * in the response data, so the listener reads isFollowing on this same object once progress equals
 * requestType.
 */
package com.welvavan.gametools.api.net.request.profile;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:查询当前用户是否关注了某用户，结果在 progress 为请求类型时送达
 */
public class FollowStatusRequest extends ApiUrlBuilder {

	private long userId;
	private int requestType;
	private boolean following;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/user/follow/status?user_id=%d", baseUrl, userId);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(requestType);
		if (json.optInt("status") == 1) {
			// Only a "following" value of exactly 1 counts as true; a failed reply leaves the
			// previous answer in place.
			following = json.optInt("following") == 1;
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

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public boolean isFollowing() {
		return following;
	}
}
