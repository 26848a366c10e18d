/*
 * Fetches the current user's notice counts with a plain GET and reports at progress 0. On status 1
 * the "stats" object is wrapped in a FeedStats as the data; otherwise the error code is stored in
 * total and the message in url, where listeners read failures.
 */
package com.welvavan.gametools.api.net.request.notice;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.feed.FeedStats;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:当前用户的新消息数（键 "0" 总数、"1"、"2" 分类数，"100" 版块新帖数），结果以 FeedStats 送达
 */
public class NoticeRequest extends ApiUrlBuilder {

	@Override
	public String buildUrl() {
		return baseUrl + "/notice/count";
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			responseData.setData(new FeedStats(json.optJSONObject("stats")));
		} else {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}
}
