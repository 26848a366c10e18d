/*
 * Asks by GET for the next post awaiting audit, passing the current postId in the query, and
 * delivers a TopicItem or null.
 */
package com.welvavan.gametools.api.net.request.post;

import com.welvavan.gametools.api.data.topic.TopicItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * @Description:取下一个待审核的帖子（跳过 postId 这一帖）。data 为 TopicItem，没有待审核的帖子时为 null
 */
public class NextAuditTopicRequest extends ApiUrlBuilder {

	private long postId;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/post/audit/next?post_id=%d", baseUrl, postId);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// On any status but 1 no data is set at all, which differs from the explicit null set when
		// the reply succeeds but holds no "post".
		if (json.optInt("status") != 1) {
			return;
		}
		JSONObject post = json.optJSONObject("post");
		responseData.setData(post == null ? null : new TopicItem(post));
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}
}
