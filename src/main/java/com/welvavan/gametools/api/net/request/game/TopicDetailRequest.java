/*
 * Pages through a game topic. buildUrl puts topicId, the current start and the page size into the
 * query. handleResponse returns a TableList of GameItem from gamelist, with the topic object
 * wrapped as a GameTopicItem in its extra data. start moves to the server's value after each
 * reply, so repeated load calls walk through the pages.
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.crack.GameItem;
import com.welvavan.gametools.api.data.crack.GameTopicItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:游戏专题详情：专题信息（extData）和专题中的游戏，按页加载
 */
public class TopicDetailRequest extends ApiUrlBuilder {

	private long topicId;
	private String start = "0";
	private int pageSize = 20;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/game/topic/detail?topic_id=%d&start=%s&count=%d",
				baseUrl, topicId, start, pageSize);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		TableList list = new TableList(json);
		// The topic object is wrapped again on every page; the wrapper gets null if the reply has
		// no topic.
		list.setExtData(new GameTopicItem(json.optJSONObject("topic")));
		JSONArray games = json.optJSONArray("gamelist");
		if (games != null) {
			for (int i = 0; i < games.length(); i++) {
				list.add(new GameItem(games.optJSONObject(i)));
			}
		}
		// Without start in the reply, the next load repeats the same page.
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

	public void setTopicId(long topicId) {
		this.topicId = topicId;
	}

	/** The start of the next page; "0" goes back to the first page. */
	public void setSort(String start) {
		this.start = start;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
