/*
 * Keeps the filters (catId, typeId, sort) and the page size on the instance, so they stay in force
 * across loads while start alone changes. A reply with status 1 becomes a TableListParc of
 * GameItem, and its getStart value, as text, replaces the stored start. A failed reply leaves
 * start unchanged and reports the error through total and url.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

/**
 * @Description:游戏列表（可按分类、标签筛选和排序），每页结果以 TableListParc 在 progress 0 送达。
 * 每次返回后起始位置移到服务器给出的下一页，所以再次请求即取下一页。
 */
public class GameListRequest extends ApiUrlBuilder {

	private String start = "0";
	private int count = 20;
	private long catId;
	private long typeId;
	private int sort;

	@Override
	public String buildUrl() {
		// For example, start 0, count 20, catId 3, typeId 0 and sort 1 give
		// /game/list?start=0&count=20&cat_id=3&type_id=0&sort=1 after baseUrl. Locale.US keeps
		// these numbers in ASCII digits.
		return String.format(Locale.US, "%s/game/list?start=%s&count=%d&cat_id=%d&type_id=%d&sort=%d",
				baseUrl, start, count, catId, typeId, sort);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			TableListParc list = new TableListParc(json);
			JSONArray games = json.optJSONArray("gamelist");
			// The null check in the loop condition turns a missing gamelist into an empty page.
			for (int i = 0; games != null && i < games.length(); i++) {
				list.add(new GameItem(games.optJSONObject(i)));
			}
			start = String.valueOf(list.getStart());
			responseData.setData(list);
		} else {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setPageSize(int count) {
		setCount(count);
	}

	public void setCatId(long catId) {
		this.catId = catId;
	}

	public void setTypeId(long typeId) {
		this.typeId = typeId;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setResponseListener(ResponseListener listener) {
		setListener(listener);
	}

	public void load() {
		execute();
	}
}
