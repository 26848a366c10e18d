/*
 * Changes the subscription state of one category. fillParams posts cat_id and a subscribe flag,
 * both set beforehand through the setters. The reply is not read here.
 */
package com.welvavan.gametools.api.http.request.category;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description:订阅或取消订阅一个版块；订阅的版块出现在论坛首页。
 */
public class SubscribeRequest extends ApiUrlBuilder {

	private long categoryId;
	/**
	 * Defaults to false. true is sent as 1 and false as 0.
	 */
	private boolean subscribe;

	@Override
	public String buildUrl() {
		return String.format("%s/category/subscribe", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("cat_id", String.valueOf(categoryId)));
		// For example, setCategoryId(12) with setSubscribe(false) sends cat_id=12 and subscribe=0.
		params.add(new BasicNameValuePair("subscribe", subscribe ? "1" : "0"));
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setSubscribe(boolean subscribe) {
		this.subscribe = subscribe;
	}
}
