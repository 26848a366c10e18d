/*
 * Binds a cloud user ID to the account by posting it as the "cloudUserID" form field. It then sets
 * the shared Session's logged-in flag from the reply, which is true only when status is 1.
 */
package com.welvavan.gametools.api.request;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

public class BindCloudUser extends ApiUrlBuilder {

	private String cloudUserId;

	@Override
	public String buildUrl() {
		return String.format("%s/account/bindclouduser", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// optInt returns 0 when "status" is missing or unparsable, so a malformed reply takes the
		// else branch and marks the session logged out.
		if (json.optInt("status") == 1) {
			Session.getInstance().setLoggedIn(true);
		} else {
			Session.getInstance().setLoggedIn(false);
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("cloudUserID", cloudUserId));
	}

	public void setCloudUserId(String cloudUserId) {
		this.cloudUserId = cloudUserId;
	}
}
