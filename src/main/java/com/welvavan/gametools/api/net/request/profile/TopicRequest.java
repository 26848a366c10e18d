/*
 * Pages through the topics a user has posted by GET, building a TableList of TopicItem from
 * "posts". Each successful reply replaces start with the server's value, so the next execute
 * continues from there, while a failed one keeps start and repeats the same page.
 */
package com.welvavan.gametools.api.net.request.profile;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:获取用户发表的话题，分页；结果 TableList(TopicItem) 在 progress 0 送达。
 * 每页之后 start 取服务器给出的下一页位置，再次 execute 即取下一页。
 */
public class TopicRequest extends ApiUrlBuilder {

	private long userId;
	private String start = "0";
	private int count = 20;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/user/topic/list?user_id=%d&start=%s&count=%d", baseUrl, userId, start, count);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			TableList list = new TableList(json);
			JSONArray array = json.optJSONArray("posts");
			// The null test sits in the loop condition, so a missing "posts" array gives an empty
			// list rather than an error.
			for (int i = 0; array != null && i < array.length(); i++) {
				list.add(new TopicItem(array.optJSONObject(i)));
			}
			// A missing "start" becomes "0" through optLong, sending the next call to the
			// beginning.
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

	public void setCount(int count) {
		this.count = count;
	}
}
