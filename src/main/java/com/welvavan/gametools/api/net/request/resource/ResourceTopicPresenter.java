/*
 * Loads game topics one page at a time by GET, turning "topiclist" into GameTopicItem entries in a
 * TableListParc delivered at progress 0. After a good reply start becomes the list's own start
 * value, so load fetches the following page and setStart("0") rewinds. Failures leave start
 * unchanged and report the code in total and the message in url.
 */
package com.welvavan.gametools.api.net.request.resource;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.data.crack.GameTopicItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:游戏专题列表，每页以 TableListParc 在 progress 0 送达；返回后起始位置移到下一页
 */
public class ResourceTopicPresenter extends ApiUrlBuilder {

	private String start = "0";
	private int pageSize = 20;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/resource/topic/list?start=%s&count=%d", baseUrl, start, pageSize);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			TableListParc list = new TableListParc(json);
			JSONArray topics = json.optJSONArray("topiclist");
			for (int i = 0; topics != null && i < topics.length(); i++) {
				list.add(new GameTopicItem(topics.optJSONObject(i)));
			}
			// The next position is taken from the parsed TableListParc rather than read from json
			// here.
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

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void load() {
		execute();
	}
}
