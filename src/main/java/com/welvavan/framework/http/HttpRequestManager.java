/*
 * Keeps one Volley RequestQueue and an ImageLoader that caches bitmaps in BitmapCache, behind a
 * lazily created singleton. init creates both. Each request call then builds a GET URL with
 * buildUrl and adds a StringRequest to the queue, which runs it and calls the listener or the
 * errorListener. request and getImageLoader depend on init having run, since only init sets these
 * two fields.
 */
package com.welvavan.framework.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welvavan.gametools.api.cache.BitmapCache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Holds the app's Volley request queue and image loader. init must run first (the Application
 * does it). Replies and errors reach the listeners on the main thread.
 */
public class HttpRequestManager {

    private static HttpRequestManager instance;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public void init(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        imageLoader = new ImageLoader(requestQueue, new BitmapCache(context));
    }

    public void request(String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        // With null params, buildUrl returns url unchanged.
        request(url, null, listener, errorListener);
    }

    /**
     * Queues a GET of url with params appended as a query string.
     */
    public void request(String url, Map<String, String> params, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        requestQueue.add(new StringRequest(Request.Method.GET, buildUrl(url, params), listener, errorListener));
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    private static String buildUrl(String url, Map<String, String> params) {
        // Null or empty params add nothing to the URL, not even a bare '?'.
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // Example: url "/list" with params q="a b" and n="2" gives "/list?q=a+b&n=2", while a url
        // that already holds '?' gets "&q=..." instead. The order of the pairs follows the map's
        // iteration order.
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append(separator)
                        .append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
