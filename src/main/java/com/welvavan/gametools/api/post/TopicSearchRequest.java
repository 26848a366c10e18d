/*
 * Searches one section's topics by keyword, page by page. buildUrl URL-encodes the keyword and
 * builds the query with the current start cursor. handleResponse collects the posts of a status-1
 * reply into a TableList of TopicItem and advances start. setKeyword does not touch the cursor, so
 * a new keyword continues from the old position unless setStart resets it.
 */
package com.welvavan.gametools.api.post;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:在一个版块内按关键字搜索帖子。结果在 progress 0 送达：TableList 装 TopicItem；
 * 每页之后 start 移到下一页。
 */
public class TopicSearchRequest extends ApiUrlBuilder {

	private long categoryId;
	private String keyword = "";
	private String start = "0";
	private int count = 20;

	@Override
	public String buildUrl() {
		String key = "";
		try {
			// Encodes as form data, so "a b" becomes "a+b"; keyword must not be null, since
			// URLEncoder.encode throws on null.
			key = URLEncoder.encode(keyword, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this does not run in practice; if it did, the search
			// would go out with an empty keyword.
			e.printStackTrace();
		}
		return String.format(Locale.US, "%s/post/search?cat_id=%d&keyword=%s&start=%s&count=%d",
			baseUrl, categoryId, key, start, count);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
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
		// A reply without "start" leaves the cursor unchanged, and other statuses return above
		// before reaching it.
		start = json.optString("start", start);
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
