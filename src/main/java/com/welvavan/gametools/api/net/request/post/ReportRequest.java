/*
 * Files a report against a post or reply with a POST to /report, sending type, target_id and
 * reason as decimal strings from the three fields. Unset ints go out as "0", so the setters must
 * run before send.
 */
package com.welvavan.gametools.api.net.request.post;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description:举报：type 2 帖子、3 回复；targetId 为其 id；reason 201 广告、202 色情、203 无意义、204 人身攻击
 */
public class ReportRequest extends ApiUrlBuilder {

	private int type;
	private long targetId;
	private int reason;

	@Override
	public String buildUrl() {
		return String.format("%s/report", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("type", String.valueOf(type)));
		params.add(new BasicNameValuePair("target_id", String.valueOf(targetId)));
		params.add(new BasicNameValuePair("reason", String.valueOf(reason)));
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	/**
	 * Nothing is reset after execute, so calling send again resends the last values.
	 */
	public void send() {
		execute();
	}
}
