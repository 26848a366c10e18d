/*
 * Holds two lazily created, process-wide HTTP clients, one for API requests and one for downloads.
 * Both are built by createClient with 20-second timeouts, a 20-connection pool and a RetryHandler
 * allowing 5 retries. The download methods check connectivity first, issue a GET through the
 * download client and read the whole body into memory. They return null instead of throwing when
 * the network is down, the status isn't 200, the body is empty or any exception occurs. The
 * progress variant also reports percentages through a Handler.
 */
package com.welvavan.gametools.api.net;

import android.os.Handler;

import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpUtil {
	
	private static HttpClient client = null;
	
	private static HttpClient downloadClient = null;
	
	/**
	 * Synchronized so that concurrent first calls share one client instead of each building its
	 * own pool.
	 */
	public static synchronized HttpClient getClient() {
		if (client == null) {
			client = createClient();
		}
		return client;
	}
	
	public static byte[] downloadBytes(String url) {
		byte bs[] = null;
		if (NetworkUtil.isNetworkAvailable(HTApplication.getAppContext())){
			HttpGet httpGet = null;
			try {
				HttpResponse response = null;
				HttpClient client = getDownloadClient();
				httpGet = new HttpGet(url);
				response = client.execute(httpGet);
				// Only 200 counts as success; any other status returns null without reading the
				// body.
				if (response.getStatusLine().getStatusCode() != 200) {
					return bs;
				}
				HttpEntity httpEntity = response.getEntity();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				InputStream is = httpEntity.getContent();
				byte[] barr = new byte[1024];
				int ch = -1;
				while ((ch = is.read(barr)) != -1)
					baos.write(barr, 0, ch);

				is.close();
				// An empty body leaves the result null rather than a zero-length array.
				if (baos.size() > 0)
					bs = baos.toByteArray();
				baos.close();
				httpEntity.consumeContent();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// Aborting in finally releases the connection on every exit path, including the
				// early return and exceptions.
				if (httpGet != null) {
					httpGet.abort();
				}
			}

			return bs;
		}
		
		return bs;
	}
	
	public static byte[] downloadBytesWithProgress(String url, Handler progressHandler) {
		int ch;
		byte bs[] = null;
		int current = 0;
		if (NetworkUtil.isNetworkAvailable(HTApplication.getAppContext())){
			HttpGet httpGet = null;
			try {
				HttpClient client = getDownloadClient();
				httpGet = new HttpGet(url);
				HttpResponse httpResponse = client.execute(httpGet);
				if (httpResponse.getStatusLine().getStatusCode() != 200) {
					return bs;
				}
				HttpEntity httpEntity = httpResponse.getEntity();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				long totalLength = httpEntity.getContentLength();
				InputStream is = httpEntity.getContent();
				byte[] byteArray = new byte[1024];
				while ((ch = is.read(byteArray)) != -1){
					baos.write(byteArray, 0, ch);
					current += ch;
					// Progress is sent only when the server gives a length. For example, 512 of
					// 2048 bytes read yields 25, carried as the message's what code, once per
					// buffer read.
					if (totalLength > 0) {
						Double per = (current * 1.0 / totalLength) * 100;
						progressHandler.obtainMessage(per.intValue()).sendToTarget();
					}
				}
				is.close();
				if (baos.size() > 0)
					bs = baos.toByteArray();
				baos.close();
				httpEntity.consumeContent();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (httpGet != null) {
					httpGet.abort();
				}
			}
		}
		return bs;
	}
	
	public static synchronized HttpClient getDownloadClient() {
		if (downloadClient == null) {
			downloadClient = createClient();
		}
		return downloadClient;
	}
	
	private static synchronized HttpClient createClient() {
		BasicHttpParams basichttpparams = new BasicHttpParams();
		// This timeout bounds how long a request waits for a pooled connection; the socket and
		// connect timeouts below bound reading and connecting.
		ConnManagerParams.setTimeout(basichttpparams, 20000L);
		ConnPerRouteBean connperoutebean = new ConnPerRouteBean(20);
		ConnManagerParams.setMaxConnectionsPerRoute(basichttpparams,connperoutebean);
		ConnManagerParams.setMaxTotalConnections(basichttpparams, 20);
		HttpConnectionParams.setStaleCheckingEnabled(basichttpparams, false);
		HttpConnectionParams.setSoTimeout(basichttpparams, 20000);
		HttpConnectionParams.setConnectionTimeout(basichttpparams, 20000);
		HttpConnectionParams.setTcpNoDelay(basichttpparams, true);
		HttpConnectionParams.setSocketBufferSize(basichttpparams, 8192);
		SchemeRegistry schemeregistry = new SchemeRegistry();
		schemeregistry.register(new Scheme("http",PlainSocketFactory.getSocketFactory(), 80));
		schemeregistry.register(new Scheme("https",SSLSocketFactory.getSocketFactory(), 443));
		ThreadSafeClientConnManager threadsafeclientconnmanager = new ThreadSafeClientConnManager(basichttpparams,schemeregistry);
		DefaultHttpClient defaulthttpclient = new DefaultHttpClient(threadsafeclientconnmanager,basichttpparams);
        defaulthttpclient.setHttpRequestRetryHandler(new RetryHandler(5));
		return defaulthttpclient;
	}
}
