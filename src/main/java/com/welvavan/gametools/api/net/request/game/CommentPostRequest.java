/*
 * Posts a comment, or a reply to a comment, on a game. fillParams sends the game id, text, captcha
 * and replied-to id as form fields. handleResponse sorts the reply into success fields (position
 * and data) or error fields (total and url).
 */
package com.welvavan.gametools.api.net.request.game;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:发表游戏评论或回复一条评论（带验证码）。成功时 data 为服务器的提示，position 为其代码
 */
public class CommentPostRequest extends ApiUrlBuilder {

	/**
	 * Copied into the progress of each parsed reply by handleResponse, so callers can tell this
	 * result apart from others.
	 */
	private int requestType;
	private long id;
	private String content;
	private String captcha;
	private long replyId;

	@Override
	public String buildUrl() {
		return String.format("%s/game/comment/create", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(requestType);
		if (json.optInt("status") == 1) {
			// On status 1 the server's code goes to position and its message becomes the data
			// string.
			responseData.setPosition(json.optInt("code"));
			responseData.setData(json.optString("msg"));
		} else {
			// Otherwise code and msg go to total and url, where callers read the error.
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		// The ids are sent as decimal text. For example, id 42 gives app_id=42.
		params.add(new BasicNameValuePair("app_id", String.valueOf(id)));
		params.add(new BasicNameValuePair("text", content));
		params.add(new BasicNameValuePair("patcha", captcha));
		params.add(new BasicNameValuePair("comment_id", String.valueOf(replyId)));
	}

	public void post() {
		execute();
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	/** The comment replied to; 0 for a new comment. */
	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}
}
