/*
 * Fetches the daren list of a category. categoryId goes into the query, and a reply with status 1
 * becomes a TableList of TopicCategoryStats, one per element of the list array, in the order the
 * server sends them.
 */
package com.welvavan.gametools.api.http.request.category;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.category.TopicCategoryStats;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:版块达人榜，结果 data 为 TopicCategoryStats 的 TableList（按名次）
 */
public class DarenListRequest extends ApiUrlBuilder {

	private long categoryId;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/category/daren?cat_id=%d", baseUrl, categoryId);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// Any status but 1 returns before data is set, so the result carries no list.
		if (json.optInt("status") != 1) {
			return;
		}
		TableList list = new TableList(json);
		JSONArray array = json.optJSONArray("list");
		// Without a list array the data is an empty TableList rather than null.
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add(new TopicCategoryStats(array.optJSONObject(i)));
			}
		}
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}
}
