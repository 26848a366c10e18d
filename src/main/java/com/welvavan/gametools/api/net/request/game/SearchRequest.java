/*
 * Searches games by keyword, one page at a time. buildUrl encodes the keyword into the query along
 * with the current start and count. handleResponse turns the gamelist array into a TableList of
 * GameItem and moves start to the server's value for the next page.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import android.net.Uri;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:按关键字搜索游戏，按页加载
 */
public class SearchRequest extends ApiUrlBuilder {

	private String keyword = "";
	private String start = "0";
	private int count = 20;

	@Override
	public String buildUrl() {
		// Uri.encode percent-escapes the keyword, so "a b" becomes a%20b. start is inserted as is.
		return String.format(Locale.US, "%s/game/search?keyword=%s&start=%s&count=%d",
				baseUrl, Uri.encode(keyword), start, count);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		TableList list = new TableList(json);
		JSONArray games = json.optJSONArray("gamelist");
		if (games != null) {
			for (int i = 0; i < games.length(); i++) {
				list.add(new GameItem(games.optJSONObject(i)));
			}
		}
		// start persists on the instance, so a new keyword needs setStart with "0" as well, or it
		// continues from the last page's position.
		if (json.has("start")) {
			start = json.optString("start");
		}
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
