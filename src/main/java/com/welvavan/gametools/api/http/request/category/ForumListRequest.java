/*
 * Fetches the forum sections. The URL takes no parameters, and a reply with status 1 becomes a
 * TableList holding one TopicForum per element of the forums array.
 */
package com.welvavan.gametools.api.http.request.category;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.category.TopicForum;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:论坛分区列表，结果 data 为 TopicForum 的 TableList
 */
public class ForumListRequest extends ApiUrlBuilder {

	@Override
	public String buildUrl() {
		return String.format("%s/category/forum/list", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// On any other status the data stays unset.
		if (json.optInt("status") != 1) {
			return;
		}
		TableList list = new TableList(json);
		JSONArray array = json.optJSONArray("forums");
		// A missing forums array leaves the list empty instead of failing.
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add(new TopicForum(array.optJSONObject(i)));
			}
		}
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}
}
