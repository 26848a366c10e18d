/*
 * Sends a verdict on a post as a POST to /post/audit: fillParams writes post_id and result from
 * the two fields, which must be set before the request runs, and handleResponse adds nothing to
 * the reply.
 */
package com.welvavan.gametools.api.net.request.post;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description:审核一个帖子：auditResult 1 通过（帖子出现在版块里），2 拒绝
 */
public class AuditTopicRequest extends ApiUrlBuilder {

	private long postId;
	private int auditResult;

	@Override
	public String buildUrl() {
		return String.format("%s/post/audit", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		// Both values go out as decimal strings, so unset fields send "0".
		params.add(new BasicNameValuePair("post_id", String.valueOf(postId)));
		params.add(new BasicNameValuePair("result", String.valueOf(auditResult)));
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public void setAuditResult(int auditResult) {
		this.auditResult = auditResult;
	}
}
