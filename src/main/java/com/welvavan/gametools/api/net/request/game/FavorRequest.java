/*
 * Adds a game to the favourites or removes it. fillParams posts the game id and a 1 or 0 flag.
 * handleResponse only records errors, and tags every parsed reply with the request type as its
 * progress.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:收藏或取消收藏一个游戏（需要登录）；结果的 progress 为请求类型
 */
public class FavorRequest extends ApiUrlBuilder {

	private int requestType;
	private long id;
	/**
	 * Holds the value to send, not a state read from the server; a reply never changes it.
	 */
	private boolean favorite;

	@Override
	public String buildUrl() {
		return String.format("%s/game/favorite", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(requestType);
		if (json.optInt("status") != 1) {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("app_id", String.valueOf(id)));
		params.add(new BasicNameValuePair("favorite", favorite ? "1" : "0"));
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public void setId(long id) {
		this.id = id;
	}

	/** true adds the game to the favourites, false removes it. */
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * Returns what was requested. After a reply, it matches the server's state only when the
	 * status was 1.
	 */
	public boolean isFavorite() {
		return favorite;
	}
}
