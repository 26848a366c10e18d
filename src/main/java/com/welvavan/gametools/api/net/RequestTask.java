/*
 * Runs one prepared HTTP request on a worker thread through the shared API client and reports the
 * outcome to its BaseRequest. It calls onRequestStart first, then onRequestSuccess with the
 * response and the parse flag on status 200, or onRequestFailure on any other status or on an
 * exception.
 */
package com.welvavan.gametools.api.net;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * @Description:耗时网络请求处理类
 */
class RequestTask implements Runnable {

	final BaseRequest adapter;
	private final HttpRequestBase request;
	private final boolean parseResponse;

	RequestTask(BaseRequest adapter, HttpRequestBase request,boolean parseResponse) {
		this.adapter = adapter;
		this.request = request;
		this.parseResponse = parseResponse;
	}

	@Override
	public void run() {
		HttpClient client = HttpUtil.getClient();
		// Closes every currently idle pooled connection before sending, so this request never
		// reuses a connection that was left idle.
		client.getConnectionManager().closeIdleConnections(0, TimeUnit.SECONDS);
		try {
			adapter.onRequestStart(null);
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() != 200) {
				Log.i("BaseAdapter failed", response.getStatusLine()
						.getReasonPhrase());
				adapter.onRequestFailure(null);
			} else {
				adapter.onRequestSuccess(response, parseResponse);
			}
		} catch (Exception e) {
			Log.i("BaseAdapter", "HttpRequest exception");
			adapter.onRequestFailure(null);
			e.printStackTrace();
		} finally {
			if (request != null) {
				request.abort();
			}
		}
	}
}
