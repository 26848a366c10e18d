/*
 * Reports a game download to the statistics endpoint. setAppId, and optionally setType, fill the
 * form fields, and send starts the request. The reply is ignored.
 */
package com.welvavan.gametools.api.http.request.stat;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:统计：开始下载一个游戏
 */
public class GameDownloadStat extends ApiUrlBuilder {

	private String appId;
	private String type;

	@Override
	public String buildUrl() {
		return String.format("%s/game/stat/download", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("app_id", appId));
		// A null type leaves the field out of the form entirely.
		if (type != null) {
			params.add(new BasicNameValuePair("type", type));
		}
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/** A report of another kind than the download click, with its details (DownloadActions). */
	public void setType(String type) {
		this.type = type;
	}

	public void send() {
		// Returns at once; nothing here waits for or reads the result.
		execute();
	}
}
