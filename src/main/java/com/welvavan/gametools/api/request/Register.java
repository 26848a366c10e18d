/*
 * Creates an account from an email, password, nick, gender, birthday and avatar file id, plus an
 * optional openid and access token, all sent as form fields. When the server answers with status
 * 1, the SessionKey parsed from the reply is stored in the shared Session. Any other status
 * changes no session state and leaves the response data unset.
 */
package com.welvavan.gametools.api.request;

import com.welvavan.util.PasswordHasher;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.api.data.SessionKey;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

public class Register extends ApiUrlBuilder {

	private String email;
	private String password;
	private String nick;
	private int gender;
	/**
	 * Sent as its decimal long value with no conversion, so its unit is whatever the caller
	 * supplies.
	 */
	private long birthday;
	private String avatarFid;
	private String openid;
	private String accessToken;

	@Override
	public String buildUrl() {
		return String.format(Locale.getDefault(), "%s/account/register", baseUrl);
	}


	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// optInt treats a missing status as 0, so only an explicit 1 stores a key.
		if (json.optInt("status") == 1) {
			SessionKey key = new SessionKey(json);
			Session.getInstance().setKey(key);
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("email", email));
		// Uses the register-specific hasher, not the login one. The field keeps the plain text,
		// which is what getPassword returns.
		params.add(new BasicNameValuePair("password", PasswordHasher.hashForRegister(password)));
		params.add(new BasicNameValuePair("nick", nick));
		// gender and birthday are sent as 0 when their setters were never called. String fields
		// left unset go out as null values.
		params.add(new BasicNameValuePair("gender", Integer.toString(gender)));
		params.add(new BasicNameValuePair("birthday", Long.toString(birthday)));
		params.add(new BasicNameValuePair("avatar_fid", avatarFid));
		params.add(new BasicNameValuePair("openid", openid));
		params.add(new BasicNameValuePair("access_token", accessToken));
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setAvatarFid(String fid) {
		this.avatarFid = fid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getEmail() {
		return email;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getPassword() {
		return password;
	}

}
