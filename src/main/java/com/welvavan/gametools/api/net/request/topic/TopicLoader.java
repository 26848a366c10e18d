/*
 * Loads the forum's category list by GET and, on status 1, delivers a TableListParc of
 * TopicCategory with the optional "topic" object attached as extData.
 */
package com.welvavan.gametools.api.net.request.topic;

import com.welvavan.gametools.api.data.TableListParc;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:论坛首页的版块列表（含置顶帖），结果在 progress 0 送达：TableListParc 装 TopicCategory，
 * extData 为置顶的 TopicItem（没有时为 null）
 */
public class TopicLoader extends ApiUrlBuilder {

	@Override
	public String buildUrl() {
		return String.format("%s/category/list", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// Any status other than 1 returns before data is set, and no error code or message is
		// copied into the response.
		if (json.optInt("status") != 1) {
			return;
		}
		TableListParc list = new TableListParc(json);
		JSONArray array = json.optJSONArray("categories");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add(new TopicCategory(array.optJSONObject(i)));
			}
		}
		JSONObject topic = json.optJSONObject("topic");
		// Without a "topic" object extData is never set here, so it keeps whatever value
		// TableListParc starts with.
		if (topic != null) {
			list.setExtData(new TopicItem(topic));
		}
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}
}
