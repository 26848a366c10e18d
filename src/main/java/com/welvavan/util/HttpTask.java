/*
 * Subclasses supply the form parameters and receive the body. request hands fetch to the shared
 * TaskExecutor pool and, when fetch returns text, posts onResponse to the main looper. getParams
 * therefore runs on a pool thread, not on the caller's thread. A non-200 status, or any exception
 * while building, sending or reading the request, makes fetch return null, so onResponse is not
 * called for those outcomes.
 */
package com.welvavan.util;

import android.os.Handler;
import android.os.Looper;

import com.welvavan.gametools.api.net.HttpUtil;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

import java.util.List;

/**
 * One HTTP request on a background thread: a GET, or a form POST when getParams gives parameters.
 * A 200 reply's body is handed to onResponse on the main thread; other outcomes are dropped.
 */
public abstract class HttpTask {

    protected abstract List<NameValuePair> getParams();

    protected abstract void onResponse(String content);

    public void request(final String url) {
        // The Handler is bound to the main looper rather than the caller's, so request may be
        // called from any thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final String body = fetch(url);
                if (body != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse(body);
                        }
                    });
                }
            }
        });
    }

    private String fetch(String url) {
        HttpUriRequest request = null;
        try {
            List<NameValuePair> params = getParams();
            // Only a null list chooses GET; an empty non-null list still makes a POST, with an
            // empty form body.
            if (params == null) {
                request = new HttpGet(url);
            } else {
                HttpPost post = new HttpPost(url);
                post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                request = post;
            }
            HttpResponse response = HttpUtil.getClient().execute(request);
            if (response.getStatusLine().getStatusCode() != 200) {
                // The reply body is left unread, so the request is aborted before returning null.
                request.abort();
                return null;
            }
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            if (request != null) {
                request.abort();
            }
            return null;
        }
    }
}
