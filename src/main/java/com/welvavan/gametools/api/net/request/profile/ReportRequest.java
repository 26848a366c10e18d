/*
 * Reports a user by POST, sending only user_id, and tags the reply with requestType as progress.
 * Success sets no data; a failed status stores the code in total and the message in url.
 */
package com.welvavan.gametools.api.net.request.profile;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:举报用户，结果在 progress 为请求类型时送达
 */
public class ReportRequest extends ApiUrlBuilder {

	private long userId;
	private int requestType;

	@Override
	public String buildUrl() {
		return String.format("%s/user/report", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(requestType);
		if (json.optInt("status") != 1) {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		// An unset userId goes out as "0"; requestType stays on the client and is not sent.
		params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}
}
