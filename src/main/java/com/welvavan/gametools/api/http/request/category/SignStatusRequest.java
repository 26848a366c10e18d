/*
 * Asks whether the check-in for a category is done. cat_id and the session key go into the form
 * fields, and handleResponse stores the reply's signed flag. Callers read that flag through
 * isSigned once the reply has been handled.
 */
package com.welvavan.gametools.api.http.request.category;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description:查询当前用户今天是否已在版块签到。请求以 setSessionKey 给出的 key 的用户身份发出
 * （表单里的 _key 优先于公共参数里的）；结果由 isSigned 读取。
 */
public class SignStatusRequest extends ApiUrlBuilder {

	private long categoryId;
	private String sessionKey = "";
	/**
	 * Starts false and keeps its last value whenever a reply's status is not 1.
	 */
	private boolean signed;

	@Override
	public String buildUrl() {
		return String.format("%s/category/sign/status", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		if (json.optInt("status") == 1) {
			// Only a signed value of exactly 1 counts as done; a missing field reads as 0 and so
			// as not signed.
			signed = json.optInt("signed") == 1;
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("cat_id", String.valueOf(categoryId)));
		params.add(new BasicNameValuePair("_key", sessionKey == null ? "" : sessionKey));
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public boolean isSigned() {
		return signed;
	}
}
