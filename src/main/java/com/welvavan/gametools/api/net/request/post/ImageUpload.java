/*
 * Uploads one image file as a multipart POST to the upload host and, on status 1, hands back the
 * "url" string as the data. upload builds its own HttpPost with a single "file" part instead of
 * using form parameters, so fillParams stays empty, and setFilePath must be called first.
 */
package com.welvavan.gametools.api.net.request.post;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

import java.io.File;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONObject;

/**
 * @Description:上传帖子或回复的一张图片（multipart），成功时 data 为图片地址（String）
 */
public class ImageUpload extends ApiUrlBuilder {

	private String filePath = "";

	@Override
	public String buildUrl() {
		return String.format("%s/upload/image/topic", uploadBaseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) {
		if (json.optInt("status") == 1) {
			responseData.setData(json.optString("url"));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	@SuppressWarnings("deprecation")
	@Override
	public void upload() {
		try {
			HttpPost request = new HttpPost(buildUrl(buildUrl()));
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("file", new FileBody(new File(filePath)));
			request.setEntity(entity);
			super.execute(request, true);
		} catch (Exception e) {
			super.onRequestFailure((HttpResponse) null);
		}
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
}
