/*
 * Pages through a game's comments. buildUrl puts the game id, current start and page size into the
 * query. handleResponse turns the comments array into a TableList of CommentItem, then moves start
 * to the server's value, so the next load fetches the following page.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.crack.CommentItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

/**
 * @Description:游戏的评论列表，按页加载（最新的在前）
 */
public class GameCommentRequest extends ApiUrlBuilder {

	private long id;
	/**
	 * Set back to 0 through setStart to reload from the first page.
	 */
	private String start = "0";
	private int pageSize = 20;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/game/comment/list?app_id=%d&start=%s&count=%d",
				baseUrl, id, start, pageSize);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		TableList list = new TableList(json);
		JSONArray comments = json.optJSONArray("comments");
		if (comments != null) {
			for (int i = 0; i < comments.length(); i++) {
				list.add(new CommentItem(comments.optJSONObject(i)));
			}
		}
		// Without start in the reply the cursor stays put, so another load asks for the same page
		// again.
		if (json.has("start")) {
			start = json.optString("start");
		}
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	public void setResponseListener(ResponseListener listener) {
		setListener(listener);
	}

	public void load() {
		execute();
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
