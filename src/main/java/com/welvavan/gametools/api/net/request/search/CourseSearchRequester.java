/*
 * Searches courses by keyword with a GET and delivers a TableList of CourseItem from "courselist"
 * at progress 0, or the error code and message in total and url. setResponseListener and request
 * only forward to the base's setListener and execute.
 */
package com.welvavan.gametools.api.net.request.search;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.crack.CourseItem;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;
import com.welvavan.gametools.api.net.ResponseListener;

import android.net.Uri;

/**
 * @Description:教程搜索，关键字为空时返回全部教程；结果以 TableList 在 progress 0 送达
 */
public class CourseSearchRequester extends ApiUrlBuilder {

	private String keyword = "";

	@Override
	public String buildUrl() {
		// Uri.encode escapes the keyword for the query, so "a b" is sent as "a%20b"; the locale
		// has no effect on these %s values.
		return String.format(Locale.getDefault(), "%s/course/search?keyword=%s", baseUrl, Uri.encode(keyword));
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			TableList list = new TableList(json);
			JSONArray courses = json.optJSONArray("courselist");
			// The null test sits in the loop condition, so a reply without "courselist" yields an
			// empty list.
			for (int i = 0; courses != null && i < courses.length(); i++) {
				list.add(new CourseItem(courses.optJSONObject(i)));
			}
			responseData.setData(list);
		} else {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {

	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setResponseListener(ResponseListener listener) {
		setListener(listener);
	}

	public void request() {
		execute();
	}
}
