/*
 * Posts a feedback entry with text, an extra field, a flag and a list of image URLs. It stores the
 * server's "msg" as the response data and its "code" as the response position. Callers add image
 * URLs by changing the list returned from getImages before the params are filled.
 */
package com.welvavan.gametools.api.request;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

public class FeedbackCreate extends ApiUrlBuilder {

	private String text;
	private String ext;
	private int flag;
	private List<String> images = new ArrayList<String>();

	/**
	 * 获取URL
	 */
	@Override
	public String buildUrl() {
		return String.format(Locale.getDefault(), "%s/feedback/create", baseUrl);
	}

	/**
	 * JSON数据解析
	 */
	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setData(json.optString("msg"));
		// A reply without "code" yields position 0.
		responseData.setPosition(json.optInt("code", 0));
	}

	/**
	 * 表单提交的数据
	 */
	@Override
	public void fillParams(List<NameValuePair> params) {
		params.add(new BasicNameValuePair("text", text));
		params.add(new BasicNameValuePair("ext", ext));
		params.add(new BasicNameValuePair("flag", Integer.toString(flag)));

		// Puts a comma after every URL, so ["a","b"] becomes "a,b,". An empty list sends an empty
		// string.
		String imagesStr = "";
		for (String url : images) {
			imagesStr = imagesStr + url + ",";
		}

		params.add(new BasicNameValuePair("images", imagesStr));
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	/**
	 * Returns the live list, not a copy, so additions made here show up in the next fillParams
	 * call.
	 */
	public List<String> getImages() {
		return images;
	}
}
