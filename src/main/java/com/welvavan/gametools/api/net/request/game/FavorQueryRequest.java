/*
 * Checks whether a game is a favourite. id goes into the query, and handleResponse stores the
 * favorite flag from a successful reply. isFavorite reads that flag back once the reply has been
 * handled.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:查询登录用户是否收藏了一个游戏；结果的 progress 为请求类型
 */
public class FavorQueryRequest extends ApiUrlBuilder {

	private int requestType;
	private long id;
	/**
	 * volatile, so a read on another thread sees the value written while the reply was handled.
	 */
	private volatile boolean favorite;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/game/favorite/check?app_id=%d", baseUrl, id);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(requestType);
		if (json.optInt("status") == 1) {
			favorite = json.optInt("favorite") == 1;
		} else {
			// A failed reply leaves favorite unchanged and puts the error into total and url.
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

	public void setId(long id) {
		this.id = id;
	}

	/** The state the last reply gave. */
	public boolean isFavorite() {
		return favorite;
	}
}
