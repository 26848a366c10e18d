/*
 * Loads one page of a post's detail by GET and keeps the result in fields as well as handing it to
 * the listener. handleResponse builds a PageList, puts the post first on the first page, appends
 * each comment as a TopicReply, and stores the list and the post for getData and getTopic.
 */
package com.welvavan.gametools.api.net.request.post;

import com.welvavan.gametools.api.data.PageList;
import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.data.topic.TopicReply;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Description:帖子详情的一页：第 1 页以帖子本身（TopicItem）开头，其后是该页的回复（TopicReply）。
 * 读到的页由 getData 取得（读取失败时为 null），帖子本身由 getTopic 取得。
 */
public class TopicDetailLoader extends ApiUrlBuilder {

	private long postId;
	private int page = 1;
	private PageList data;
	private TopicItem topic;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/post/detail?post_id=%d&page=%d", baseUrl, postId, page);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// A failed reply clears data but keeps the topic from the last successful page.
		if (json.optInt("status") != 1) {
			data = null;
			return;
		}
		PageList list = new PageList(json);
		TopicItem item = new TopicItem(json.optJSONObject("post"));
		// The test reads the page number from the reply, not the page field, so a reply for page 3
		// carries only replies.
		if (list.getCurrPage() <= 1) {
			list.add(item);
		}
		JSONArray comments = json.optJSONArray("comments");
		if (comments != null) {
			for (int i = 0; i < comments.length(); i++) {
				list.add(new TopicReply(comments.optJSONObject(i)));
			}
		}
		topic = item;
		data = list;
		responseData.setData(list);
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public PageList getData() {
		return data;
	}

	public TopicItem getTopic() {
		return topic;
	}
}
