/*
 * Fetches the exchange list chosen by listType through a GET query and sets progress to
 * requestType, so one listener can tell several such requests apart. On status 1 the whole reply
 * becomes a GiftDetail; otherwise total holds the error code and url the message.
 */
package com.welvavan.gametools.api.net.request.profile;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.profile.GiftDetail;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:兑换中心的礼物列表(listType 0 葫芦礼物, 1 贡献值奖励)，结果 GiftDetail 在 progress 为请求类型时送达
 */
public class ExchangeRequest extends ApiUrlBuilder {

	private int requestType;
	private int listType;

	@Override
	public String buildUrl() {
		// listType is the only query parameter; requestType never reaches the server and only tags
		// the result.
		return String.format(Locale.US, "%s/user/exchange/list?list_type=%d", baseUrl, listType);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(requestType);
		if (json.optInt("status") == 1) {
			responseData.setData(new GiftDetail(json));
		} else {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	/** Runs the request again with the same types, e.g. after a login. */
	public void reload() {
		execute();
	}
}
