/*
 * Asks the server for a captcha image address. buildUrl names the endpoint under the inherited
 * baseUrl, no parameters are sent, and handleResponse stores the reply's "url" string as the data.
 */
package com.welvavan.gametools.api.net.request.verify;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

/**
 * @Description:获取一张新的验证码图片；data 为图片地址（不需要验证码时为空串）
 */
public class CaptchaRequest extends ApiUrlBuilder {

	@Override
	public String buildUrl() {
		return String.format("%s/verify/captcha", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// optString yields an empty string when "url" is absent, so a missing field reads the same
		// as "no captcha needed".
		responseData.setData(json.optString("url"));
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	public void setCallback(ResponseListener listener) {
		setListener(listener);
	}
}
