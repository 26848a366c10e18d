/*
 * Casts a vote for one category. setCategory stores the id, submit runs execute, and fillParams
 * sends the id as "cat_id" in the request parameters rather than in the URL. The reply carries no
 * data of its own.
 */
package com.welvavan.gametools.api.request.forum.category;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * @Description:为征集中的新版块投一票（每人每版块一票）
 */
public class VoteRequest extends ApiUrlBuilder {

	private long categoryId;

	@Override
	public String buildUrl() {
		return String.format("%s/category/vote", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		// status, code and msg are read by the base
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		// Without a setCategory call the id sent is 0.
		params.add(new BasicNameValuePair("cat_id", String.valueOf(categoryId)));
	}

	public void setCategory(long categoryId) {
		this.categoryId = categoryId;
	}

	public void submit() {
		execute();
	}
}
