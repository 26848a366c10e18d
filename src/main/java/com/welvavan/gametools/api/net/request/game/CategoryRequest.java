/*
 * Pages through the games of a category. buildUrl puts the ids, type, current start and page size
 * into the query. handleResponse turns the gamelist array into a TableList of GameItem and moves
 * start to the value the server returns. Because start persists on the instance, each load after a
 * reply fetches the following page.
 */
package com.welvavan.gametools.api.net.request.game;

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
 * @Description:分类下的游戏列表，按页加载；每页之后起点移到服务器给出的下一页
 */
public class CategoryRequest extends ApiUrlBuilder {

	private long id;
	private long subId;
	private int type;
	/**
	 * Kept as text and inserted into the URL verbatim, because the server's start is read back as
	 * a string.
	 */
	private String start = "0";
	private int pageSize = 20;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/game/category/list?cat_id=%d&sub_id=%d&type=%d&start=%s&count=%d",
				baseUrl, id, subId, type, start, pageSize);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// Forces progress to 0, whatever request type was set on the base, so callers always match
		// this result on 0.
		responseData.setProgress(0);
		TableList list = new TableList(json);
		JSONArray games = json.optJSONArray("gamelist");
		if (games != null) {
			for (int i = 0; i < games.length(); i++) {
				list.add(new GameItem(games.optJSONObject(i)));
			}
		}
		// Without a start key the cursor stays where it was, so the next load repeats the same
		// page.
		if (json.has("start")) {
			start = json.optString("start");
		}
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	/** Same as {@link #execute()}: loads the page at the current start. */
	public void load() {
		execute();
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setSubId(long subId) {
		this.subId = subId;
	}

	public void setType(int type) {
		this.type = type;
	}

	/** The start of the next page; "0" goes back to the first page. */
	public void setSort(String start) {
		this.start = start;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
