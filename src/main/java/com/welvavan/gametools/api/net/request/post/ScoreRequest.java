/*
 * Fetches the list of credit awards for a post or a reply by GET and delivers a TableList of
 * CreditItem built from the "list" array.
 */
package com.welvavan.gametools.api.net.request.post;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.topic.CreditItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:赠送葫芦的完整名单：post 为 true 时 id 是帖子 id，否则是回复 id。data 为 CreditItem 的 TableList
 */
public class ScoreRequest extends ApiUrlBuilder {

	private long id;
	private boolean post;

	@Override
	public String buildUrl() {
		// The boolean goes out as 0 or 1, so id 42 with post true gives "?id=42&post=1".
		return String.format(Locale.US, "%s/post/score?id=%d&post=%d", baseUrl, id, post ? 1 : 0);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// A failed status leaves the response data unset rather than an empty list.
		if (json.optInt("status") != 1) {
			return;
		}
		TableList list = new TableList(json);
		JSONArray array = json.optJSONArray("list");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add(new CreditItem(array.optJSONObject(i)));
			}
		}
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPost(boolean post) {
		this.post = post;
	}
}
