/*
 * Sends a local image file to the upload host as a multipart POST and, when the server reports
 * status 1, wraps the returned JSON in a FileLink as the response data. The caller sets the file
 * path before calling upload. The body is assembled inside upload rather than through fillParams,
 * which adds nothing.
 */
package com.welvavan.gametools.api.request;

import com.welvavan.gametools.api.data.FileLink;

import java.io.File;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

import com.welvavan.gametools.api.net.ApiUrlBuilder;
import com.welvavan.gametools.api.net.ResponseData;

public class AvatarUpload extends ApiUrlBuilder {

	private int uploadType;
	/**
	 * Defaults to empty so upload never builds a File from a null path when setFilePath was not
	 * called.
	 */
	private String filePath = "";

	@Override
	public String buildUrl() {
		return String.format("%s/upload/image/avatar", uploadBaseUrl);
	}

	@Override
	public void handleResponse(ResponseData responseData, JSONObject json) throws JSONException {
		// getInt throws JSONException when "status" is absent, and that exception leaves
		// handleResponse. Any status other than 1 leaves the response data unset.
		if (json.getInt("status") == 1) {
			responseData.setData(new FileLink(json));
		}
	}

	@Override
	public void fillParams(List<NameValuePair> params) {
	}

	public void setUploadType(int type) {
		this.uploadType = type;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void upload() {
		try {
			FileBody file = new FileBody(new File(this.filePath));
			StringBody key = new StringBody("key_10");
			String url = buildUrl();

			HttpPost request = new HttpPost(buildUrl(url));
			MultipartEntity entity = new MultipartEntity();
			// The file goes under the part name "file" and the fixed string under "_key"; both
			// part names are sent exactly as written.
			entity.addPart("file", file);
			entity.addPart("_key", key);
			request.setEntity(entity);

			super.execute(request, true);
		} catch (Exception e) {
			super.onRequestFailure((HttpResponse) null);
			e.printStackTrace();
		}
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getUploadType() {
		return uploadType;
	}
}
