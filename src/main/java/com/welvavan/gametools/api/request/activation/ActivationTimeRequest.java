/*
 * Sends the activation info as the "time" parameter to the activation endpoint and, on a status-1
 * reply, sets the session's activated flag. Call setActivationInfo before execute, since the value
 * is sent exactly as set.
 */
package com.welvavan.gametools.api.request.activation;

import com.welvavan.gametools.api.data.SessionInfo;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.List;

/**
 * Reports the app's activation (its first start) once; a reply with status 1 marks it reported.
 */
public class ActivationTimeRequest extends ApiUrlBuilder {

	private String activationInfo;

	@Override
	public String buildUrl() {
		return String.format("%s/activation/time", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// Any other status leaves the flag unset, so the report can be sent again later.
		if (json.optInt("status") == 1) {
			SessionInfo.getInstance().setActivated(true);
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("time", activationInfo));
	}

	public void setActivationInfo(String activationInfo) {
		this.activationInfo = activationInfo;
	}
}
