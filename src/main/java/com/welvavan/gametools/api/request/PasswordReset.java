/*
 * Requests a password reset by putting the email into the URL's query string. It sends no form
 * parameters and ignores the reply.
 */
package com.welvavan.gametools.api.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

public class PasswordReset extends ApiUrlBuilder {

	private String email;

	@Override
	public String buildUrl() {
		String ie = "";
		try {
			ie = URLEncoder.encode(email, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return String.format(Locale.getDefault(), "%s/password/reset?email=%s", baseUrl, ie);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
