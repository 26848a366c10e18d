/*
 * Fetches the game-library menu. The request type is sent as the type query parameter. A reply
 * with status 1 becomes a GameMenu, while any other status fills total and url.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.crack.GameMenu;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:游戏库菜单（横幅和标签），结果以 GameMenu 在 progress 1 送达
 */
public class GameMenuRequest extends ApiUrlBuilder {

	/**
	 * Used only as the type in the URL. The reply's progress is always 1, whatever this holds.
	 */
	private int requestType;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/game/menu?type=%d", baseUrl, requestType);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(1);
		if (json.optInt("status") == 1) {
			responseData.setData(new GameMenu(json));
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
}
