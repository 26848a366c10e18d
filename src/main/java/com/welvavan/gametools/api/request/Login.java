/*
 * Logs in with an email and a hashed password, updates the shared Session singleton from the reply
 * and hands that Session back as the response data. On status 1, a SessionKey built from the JSON
 * is stored; any other status, including a missing one, logs the session out.
 */
package com.welvavan.gametools.api.request;

import com.welvavan.util.PasswordHasher;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

public class Login extends ApiUrlBuilder {

	private String email;
	private String password;

	@Override
	public String buildUrl() {
		return String.format("%s/account/login", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		if (json.optInt("status") == 1) {
			SessionKey key = new SessionKey(json);
			Session.getInstance().setKey(key);
		} else {
			Session.getInstance().logout();
		}
		// Set on both branches, so callers always receive the Session and must check its state
		// themselves.
		responseData.setData(Session.getInstance());
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("email", email));
		// The field keeps the plain password and hashes it only here, through hashForLogin, so
		// getPassword returns the unhashed value.
		params.add(new BasicNameValuePair("password", PasswordHasher.hashForLogin(password)));
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

}
