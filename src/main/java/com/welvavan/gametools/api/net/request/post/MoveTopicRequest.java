/*
 * Moves a post between two categories with a POST to /post/move; fillParams sends post_id, cat_id
 * and target_id from the three fields, and handleResponse does nothing with the reply. All three
 * ids are 0 until their setters run, so each must be set before executing.
 */
package com.welvavan.gametools.api.net.request.post;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description:把帖子从版块 categoryId 移到版块 targetCategoryId（版主操作）
 */
public class MoveTopicRequest extends ApiUrlBuilder {

	private long postId;
	private long categoryId;
	private long targetCategoryId;

	@Override
	public String buildUrl() {
		return String.format("%s/post/move", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("post_id", String.valueOf(postId)));
		// cat_id carries the post's current category and target_id the destination; swapping the
		// two fields would send the move the other way.
		params.add(new BasicNameValuePair("cat_id", String.valueOf(categoryId)));
		params.add(new BasicNameValuePair("target_id", String.valueOf(targetCategoryId)));
	}

	public void setPostId(long postId) {
		this.postId = postId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setTargetCategoryId(long targetCategoryId) {
		this.targetCategoryId = targetCategoryId;
	}
}
