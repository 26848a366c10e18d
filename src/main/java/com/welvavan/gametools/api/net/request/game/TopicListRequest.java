/*
 * Loads one page of topic posts at a time and delivers it at progress 0, without checking a status
 * field. buildUrl puts the current start and page size into a GET query, and handleResponse turns
 * each entry of "posts" into a TopicItem inside a TableListParc. The start field links the calls:
 * a reply carrying "start" replaces it, so calling load again asks for the following page.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:游戏专题列表（每个专题以帖子的形式给出），按页加载
 */
public class TopicListRequest extends ApiUrlBuilder {

	private String start = "0";
	private int pageSize = 20;

	@Override
	public String buildUrl() {
		// Locale.US keeps the %d page size in ASCII digits whatever the device locale is.
		return String.format(Locale.US, "%s/game/topic/list?start=%s&count=%d", baseUrl, start, pageSize);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		TableListParc list = new TableListParc(json);
		JSONArray posts = json.optJSONArray("posts");
		if (posts != null) {
			for (int i = 0; i < posts.length(); i++) {
				list.add(new TopicItem(posts.optJSONObject(i)));
			}
		}
		// Without a "start" key the old value stays, so the next load asks for the same page
		// again.
		if (json.has("start")) {
			start = json.optString("start");
		}
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	public void load() {
		execute();
	}

	/** The start of the next page; "0" goes back to the first page. */
	public void setSort(String start) {
		this.start = start;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
