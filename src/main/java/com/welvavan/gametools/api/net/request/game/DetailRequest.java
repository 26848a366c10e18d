/*
 * Loads one game's detail. gameId goes into the query, and a reply with status 1 yields a
 * GameDetailItem built from the gameinfo object and the similar array.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.crack.GameDetailItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:获取游戏详情（详情、下载地址和相似游戏），结果在 progress 0 送达
 */
public class DetailRequest extends ApiUrlBuilder {

	private long gameId;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/game/detail?app_id=%d", baseUrl, gameId);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			// Either part may be missing from the reply, in which case null is passed on for it.
			responseData.setData(new GameDetailItem(json.optJSONObject("gameinfo"), json.optJSONArray("similar")));
		} else {
			// On failure the server's code and message land in total and url instead of data.
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	public void setGameId(long gameId) {
		this.gameId = gameId;
	}
}
