/*
 * Gives credit to a post or a reply by POST to /post/credit. addReason stacks amounts in a list,
 * fillParams sends only the last one as score, and send clears the list after execute, so each new
 * send starts with no amounts.
 */
package com.welvavan.gametools.api.net.request.post;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description:给帖子（commentId 为 0 时）或一条回复送葫芦。每次 addReason 添加一个数额，后加的取代
 * 先加的（勾选的“其他数额”排在单选数额之后）；description 为赠送理由。送出后数额清空。
 */
public class SendHuluRequest extends ApiUrlBuilder {

	private long postId;
	private long commentId;
	private final List<String> amounts = new ArrayList<String>();
	private String description = "";

	@Override
	public String buildUrl() {
		return String.format("%s/post/credit", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("post_id", String.valueOf(postId)));
		params.add(new BasicNameValuePair("comment_id", String.valueOf(commentId)));
		// With no amounts added, score goes out as "0"; after addReason("5") then addReason("10")
		// it is "10".
		params.add(new BasicNameValuePair("score", amounts.isEmpty() ? "0" : amounts.get(amounts.size() - 1)));
		params.add(new BasicNameValuePair("reason", description));
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public void addReason(String amount) {
		amounts.add(amount);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void send() {
		execute();
		// The post id, comment id and description are kept, so only an amount has to be added
		// again before the next send.
		amounts.clear();
	}
}
