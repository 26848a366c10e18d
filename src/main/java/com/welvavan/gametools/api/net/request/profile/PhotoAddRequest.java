/*
 * Adds an uploaded photo to the user's photo wall by POST, sending the FileLink's fid and url, and
 * reports at progress 1 with errors placed in total and url.
 */
package com.welvavan.gametools.api.net.request.profile;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.welvavan.gametools.api.data.FileLink;
import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

/**
 * @Description:把一张已上传的图片加到当前用户的照片墙，结果在 progress 1 送达
 */
public class PhotoAddRequest extends ApiUrlBuilder {

	private FileLink photo;

	@Override
	public String buildUrl() {
		return String.format("%s/user/photo/add", baseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		responseData.setProgress(1);
		if (json.optInt("status") != 1) {
			responseData.setTotal(json.optInt("code"));
			responseData.setUrl(json.optString("msg"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
		// photo has no default, so setPhoto must run before the request builds its parameters.
		params.add(new BasicNameValuePair("fid", photo.getFid()));
		params.add(new BasicNameValuePair("url", photo.getUrl()));
	}

	public void setPhoto(FileLink photo) {
		this.photo = photo;
	}
}
