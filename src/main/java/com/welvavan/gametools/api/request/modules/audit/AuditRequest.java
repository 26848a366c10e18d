/*
 * Asks whether the current user has content waiting for audit. buildUrl sends type, and showAll as
 * 1 or 0. handleResponse stores the answer in auditing, which isAuditing reads once progress 1 has
 * been reported.
 */
package com.welvavan.gametools.api.request.modules.audit;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:查询当前用户是否有待审核的内容（审核入口是否显示），结果在 progress 1 送达，之后由 isAuditing 读取
 */
public class AuditRequest extends ApiUrlBuilder {

	private int type;
	private boolean showAll;
	private boolean auditing;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/audit/status?type=%d&show_all=%d", baseUrl, type, showAll ? 1 : 0);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(1);
		if (json.optInt("status") == 1) {
			// Any nonzero "auditing" value counts as true.
			auditing = json.optInt("auditing") != 0;
		} else {
			// On failure auditing keeps its earlier value, which is false before any successful
			// reply.
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	public void setType(int type) {
		this.type = type;
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
	}

	public boolean isAuditing() {
		return auditing;
	}

	public void load() {
		execute();
	}
}
