package com.welvavan.gametools.api.net;

import android.os.Message;

import com.welvavan.util.TaskExecutor;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:接口请求基类
 * A request runs on a worker thread; the listener hears, on the thread that made the request,
 * onSuccess when it starts, onProgress with the parsed reply (code is the reply's status, 1 when
 * it has none) and onFailure when it could not be made or read.
 */
public abstract class BaseRequest {

	public static String uploadBaseUrl = "http://upload.example";
	public static String updateBaseUrl = "http://update.example";

	private static boolean debug = false;
	/** in debug mode, the host every request goes to instead of the one in its URL */
	private static String hostIp = null;

	private ResponseListener listener;
	/** Handed back as the progress of every answer of this request; handleResponse may set another. */
	private int requestType;
	private final ResponseHandler handler = new ResponseHandler(this);

	public abstract String buildUrl();

	/** Adds the query every request carries; the base adds nothing. */
	public String buildUrl(String url) {
		return url;
	}

	public abstract void handleResponse(ResponseData responseData, JSONObject json) throws JSONException;

	/** Form parameters: with any, the request is a POST, else a GET. */
	public abstract void fillParams(List<NameValuePair> params);

	public static void setDebug(boolean debugMode) {
		debug = debugMode;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setHostIp(String ip) {
		hostIp = ip;
	}

	public void setListener(ResponseListener listener) {
		this.listener = listener;
	}

	public ResponseListener getListener() {
		return listener;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public void execute() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		fillParams(params);
		String url = buildUrl(buildUrl());
		if (debug && hostIp != null) {
			url = url.replaceFirst("//[^/]+", "//" + hostIp);
		}
		HttpRequestBase request;
		if (params.isEmpty()) {
			request = new HttpGet(url);
		} else {
			HttpPost post = new HttpPost(url);
			try {
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			} catch (java.io.UnsupportedEncodingException e) {
				throw new IllegalStateException(e);
			}
			request = post;
		}
		execute(request, true);
	}

	/** Sends the request's data; requests that send a file override it. */
	public void upload() {
		execute();
	}

	protected void execute(HttpRequestBase request, boolean parseResponse) {
		TaskExecutor.execute(new RequestTask(this, request, parseResponse));
	}

	protected void onRequestStart(HttpResponse response) {
		send(ResponseHandler.SUCCESS_MESSAGE, newResponseData());
	}

	protected void onRequestFailure(HttpResponse response) {
		send(ResponseHandler.FAILURE_MESSAGE, newResponseData());
	}

	protected void onRequestSuccess(HttpResponse response, boolean parseResponse) {
		ResponseData data = newResponseData();
		try {
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (parseResponse) {
				JSONObject json = new JSONObject(body);
				data.setCode(json.optInt("status", 1));
				data.setMessage(json.optString("msg"));
				// the server's error code and text, which callers format from total and url
				data.setTotal(json.optInt("code"));
				data.setUrl(json.optString("msg"));
				handleResponse(data, json);
			} else {
				data.setCode(1);
			}
		} catch (Exception e) {
			onRequestFailure(response);
			return;
		}
		send(ResponseHandler.PROGRESS_MESSAGE, data);
	}

	private ResponseData newResponseData() {
		ResponseData data = new ResponseData();
		data.setProgress(requestType);
		return data;
	}

	private void send(int what, ResponseData data) {
		if (listener != null) {
			Message.obtain(handler, what, data).sendToTarget();
		}
	}
}
