/*
 * Fetches one category's detail. categoryId, set beforehand through setCategoryId, goes into the
 * query, and a reply with status 1 becomes a TopicCategory held as the result data.
 */
package com.welvavan.gametools.api.http.request.category;

import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * @Description:一个版块的资料（简介、统计、版主），结果 data 为 TopicCategory
 */
public class CategoryDetailRequest extends ApiUrlBuilder {

	private long categoryId;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/category/detail?cat_id=%d", baseUrl, categoryId);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// Any other status leaves the data unset. A reply without a category key hands null to
		// TopicCategory.
		if (json.optInt("status") == 1) {
			responseData.setData(new TopicCategory(json.optJSONObject("category")));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}
}
