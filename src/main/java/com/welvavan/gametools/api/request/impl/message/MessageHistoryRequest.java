/*
 * Pages through the current user's messages of one type. buildUrl sends type, the start cursor and
 * pageSize. handleResponse turns the "datas" array of a status-1 reply into a TableList, or stores
 * the error code in total and the message in url. The type field picks both the query and the item
 * class, so it must stay the same across the pages of one list.
 */
package com.welvavan.gametools.api.request.impl.message;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.TableList;
import com.welvavan.gametools.api.data.feed.FeedEntry;
import com.welvavan.gametools.api.data.feed.TopicFeedEntry;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:当前用户的消息记录，分页；type 1 为 FeedEntry，type 2 为 TopicFeedEntry，
 * 结果 TableList 在 progress 0 送达。每页之后 start 取服务器给出的下一页位置。
 */
public class MessageHistoryRequest extends ApiUrlBuilder {

	private int type;
	private String start = "0";
	private int pageSize = 20;

	@Override
	public String buildUrl() {
		return String.format(Locale.US, "%s/message/list?type=%d&start=%s&count=%d", baseUrl, type, start, pageSize);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(0);
		if (json.optInt("status") == 1) {
			TableList list = new TableList(json);
			JSONArray array = json.optJSONArray("datas");
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				// Only type 2 gives TopicFeedEntry; 1, the default 0 and any other value give
				// FeedEntry.
				if (type == 2) {
					list.add(new TopicFeedEntry(item));
				} else {
					list.add(new FeedEntry(item));
				}
			}
			// A missing "start" reads as 0 and sends the next call back to the first page.
			start = String.valueOf(json.optLong("start"));
			responseData.setData(list);
		} else {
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

	public void setStart(String start) {
		this.start = start;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
