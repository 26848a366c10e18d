/*
 * Sends a credit for one comment. The setters fill the fields, submit runs execute, and fillParams
 * sends all five values as string parameters. handleResponse reports at progress 1 whatever the
 * outcome, and it sets no data on success.
 */
package com.welvavan.gametools.api.request.impl;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:给一条评论赠送葫芦(评分)，结果在 progress 1 送达
 */
public class CreditRequest extends ApiUrlBuilder {

	private long commentId;
	private String score;
	private String reason;
	private int creditType;
	private boolean hidden;

	@Override
	public String buildUrl() {
		return String.format("%s/post/credit", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// This is set before the status check, so listeners see progress 1 for both success and
		// failure.
		responseData.setProgress(1);
		if (json.optInt("status") != 1) {
			// On failure the error code goes into total and the server message into url, reusing
			// those fields of ResponseData.
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("comment_id", String.valueOf(commentId)));
		params.add(new BasicNameValuePair("score", score));
		params.add(new BasicNameValuePair("reason", reason));
		params.add(new BasicNameValuePair("type", String.valueOf(creditType)));
		// The flag travels as "1" or "0", not as true or false.
		params.add(new BasicNameValuePair("hidden", hidden ? "1" : "0"));
	}

	public void setCommentId(long commentId) {
		this.commentId = commentId;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setCreditType(int creditType) {
		this.creditType = creditType;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void submit() {
		execute();
	}
}
