/*
 * Pages through a user's favorite games. buildUrl puts userId, the start cursor and pageSize into
 * the query. On status 1, handleResponse builds a TableList of GameItem from "gamelist"; otherwise
 * it stores the error code in total and the message in url, and in both cases it reports at
 * progress 0.
 */
package com.welvavan.gametools.api.request.impl.game;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:获取用户收藏的游戏，分页；结果 TableList(GameItem) 在 progress 0 送达。
 * 每页之后 start 取服务器给出的下一页位置，再次 execute 即取下一页。
 */
public class GameListRequest extends ApiUrlBuilder {

	private long userId;
	private String start = "0";
	private int pageSize = 20;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/user/favorite/game/list?user_id=%d&start=%s&count=%d", baseUrl, userId, start, pageSize);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			TableList list = new TableList(json);
			JSONArray array = json.optJSONArray("gamelist");
			// A missing array gives an empty list rather than an error.
			for (int i = 0; array != null && i < array.length(); i++) {
				list.add(new GameItem(array.optJSONObject(i)));
			}
			// optLong returns 0 when "start" is absent, so the cursor falls back to "0" and the
			// next execute starts from the first page again; a reply with start 40 makes the next
			// URL carry start=40.
			start = String.valueOf(json.optLong("start"));
			responseData.setData(list);
		} else {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
