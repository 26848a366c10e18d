/*
 * Reports a statistics event for a game to the netpan endpoint. setAppId fills the app_id form
 * field and startTask sends the request; the reply is left unread.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:统计：一个游戏的网盘下载地址已取到
 */
public class NetPanRequest extends ApiUrlBuilder {

	private String appId;

	@Override
	public String buildUrl() {
		return String.format("%s/game/stat/netpan", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		// appId is a string here and goes into the form unchanged.
		params.add(new BasicNameValuePair("app_id", appId));
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void startTask() {
		execute();
	}
}
