/*
 * Fetches the update descriptor from the update host and parses its JSON into an UpdateInfo as the
 * response data. Unlike the other requests here, it extends BaseRequest directly and sends no
 * parameters.
 */
package com.welvavan.gametools.api.request;

import com.welvavan.gametools.api.net.BaseRequest;
import com.welvavan.gametools.api.data.UpdateInfo;
import com.welvavan.gametools.ui.HTApplication;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ResponseData;

public class UpdateCheck extends BaseRequest {

	@Override
	public String buildUrl() {
		// 程序更新URL
		String updateUrl = String.format(Locale.getDefault(), "%s/hlx_noroottool_update.txt", updateBaseUrl);
		// HTApplication.debugMode selects the test descriptor instead of the regular one, and both
		// are under updateBaseUrl. The regular URL string is built even when debug mode discards
		// it.
		return HTApplication.debugMode ? String.format(Locale.getDefault(), "%s/test_hlx_tool_update.txt", updateBaseUrl) : updateUrl;
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) throws JSONException {
		// Built from every reply without checking a status field.
		responseData.setData(new UpdateInfo(json));
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}
}
