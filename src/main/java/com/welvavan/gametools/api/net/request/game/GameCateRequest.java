/*
 * Loads the game categories. The URL has no parameters. A reply with status 1 is wrapped whole in
 * a GameCateItem at progress 0, while any other status puts the server's code and message into
 * total and url.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.crack.GameCateItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:游戏分类和特色分类，结果以 GameCateItem 在 progress 0 送达
 */
public class GameCateRequest extends ApiUrlBuilder {

	@Override
	public String buildUrl() {
		return baseUrl + "/game/category";
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			responseData.setData(new GameCateItem(json));
		} else {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}
}
