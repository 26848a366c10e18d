/*
 * Lists categories in one of two modes, chosen by the voting flag: the categories of the forum
 * given by forumId, or the vote list. When either reply has status 1, its categories array becomes
 * a TableList of TopicCategory, which is set as the result data.
 */
package com.welvavan.gametools.api.http.request.category;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.category.TopicCategory;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:版块列表：一个分区的版块（forumId 为 0 时是全部版块），带当前用户的订阅状态；
 * 或（setVoting(true)）正在投票征集的新版块，带投票数和是否已投。结果 data 为 TopicCategory 的 TableList
 */
public class ClassListRequest extends ApiUrlBuilder {

	private long forumId;
	/**
	 * When true, forumId is ignored and the vote list URL is used instead.
	 */
	private boolean voting;

	@Override
	public String buildUrl() {
		if (voting) {
			return String.format("%s/category/vote/list", baseUrl);
		}
		// Locale.US keeps the id in ASCII digits whatever the device locale. For example, forumId
		// 7 gives /category/forum/classes?forum_id=7 after baseUrl.
		return String.format(Locale.US, "%s/category/forum/classes?forum_id=%d", baseUrl, forumId);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		if (json.optInt("status") != 1) {
			return;
		}
		TableList list = new TableList(json);
		JSONArray array = json.optJSONArray("categories");
		// A missing categories array still yields an empty list as the data, not null.
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				list.add(new TopicCategory(array.optJSONObject(i)));
			}
		}
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setForumId(long forumId) {
		this.forumId = forumId;
	}

	public void setVoting(boolean voting) {
		this.voting = voting;
	}
}
