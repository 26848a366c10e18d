/*
 * Loads one page of a section's topics. buildUrl puts the section, tag, sort, start cursor and
 * page size into the query string. handleResponse turns a status-1 reply into a TableList of
 * TopicItem and attaches the section info as extData when the reply carries it. The start field is
 * shared between the two: the reply writes it and the next buildUrl reads it, and setStart("0")
 * resets to the first page.
 */
package com.welvavan.gametools.api.post;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:一个版块的帖子列表，按标签和排序过滤。结果在 progress 0 送达：TableList 装 TopicItem，
 * extData 为版块信息 TopicCategory。每页之后 start 移到下一页，再次 execute 即加载更多。
 */
public class TopicListLoader extends ApiUrlBuilder {

	private long categoryId;
	private long tagId;
	private int filter;
	private String start = "0";
	private int count = 20;

	@Override
	public String buildUrl() {
		// Locale.US keeps the digits ASCII, and start is inserted as given, without encoding; for
		// section 5, tag 0, filter 1 on a fresh loader the query is
		// "/post/list?cat_id=5&tag_id=0&sort=1&start=0&count=20".
		return String.format(Locale.US, "%s/post/list?cat_id=%d&tag_id=%d&sort=%d&start=%s&count=%d",
			baseUrl, categoryId, tagId, filter, start, count);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// Any other status returns before data or start change, so a retry asks for the same page.
		if (json.optInt("status") != 1) {
			return;
		}
		TableList list = new TableList(json);
		JSONArray posts = json.optJSONArray("posts");
		if (posts != null) {
			for (int i = 0; i < posts.length(); i++) {
				list.add(new TopicItem(posts.optJSONObject(i)));
			}
		}
		JSONObject category = json.optJSONObject("category");
		if (category != null) {
			list.setExtData(new TopicCategory(category));
		}
		// A reply without "start" leaves the cursor where it was, so the next execute reloads this
		// page.
		start = json.optString("start", start);
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setTagId(long tagId) {
		this.tagId = tagId;
	}

	/** The ordinal of a TopicFilter. */
	public void setFilter(int filter) {
		this.filter = filter;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
