/*
 * Parses an HTTP JSON reply and reports it to a callback. With game info set, it reads patchURL
 * under the version code and then the version name and reports it as text; without it, it passes
 * on the whole JSON object. A parse error or missing key is reported as a failed result of the
 * same kind.
 */
package com.welvavan.gametools.service.child;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import com.welvavan.gametools.boombeach.BoomBeachInfo;
import com.welvavan.util.HttpTask;

/**
 * 补丁的查询
 */
public class PatchResponseHandler extends HttpTask {
	private BoomBeachInfo gameInfo = null;
	private ResultCallback listener = null;

	/**
	 * 构造函数
	 * 
	 * @param listener
	 */
	public PatchResponseHandler(ResultCallback listener) {
		this.listener = listener;
	}

	/**
	 * 获得请求列表
	 */
	@Override
	protected List<NameValuePair> getParams() {
		return null;
	}

	/**
	 * 返回成功
	 */
	@Override
	protected void onResponse(String content) {
		if (listener != null) {
			JSONTokener jsonResult = new JSONTokener(content);
			try {
				JSONObject jsonGame = (JSONObject) jsonResult.nextValue();
				if (gameInfo != null) {
					// Example: versionCode 12 and versionName "1.0" read
					// reply["12"]["1.0"].patchURL; a missing level throws JSONException and lands
					// in the failure branch.
					JSONObject jsonString = jsonGame.getJSONObject("" + gameInfo.versionCode).getJSONObject(gameInfo.versionName);
					String patchURL = jsonString.getString("patchURL");
					if (listener != null && patchURL != null)
						listener.onTextResult(true, patchURL);
					else 
						listener.onTextResult(false, patchURL);
				} else {
					if (listener != null && jsonResult != null )
						listener.onJsonResult(true, jsonGame);
					else
						listener.onJsonResult(false, jsonGame);
				}
			} catch (JSONException e) {
				// A missing key or a malformed body is logged and reported to the listener as a
				// failure.
				e.printStackTrace();
				if (gameInfo != null)
					listener.onTextResult(false, null);
				else
					listener.onJsonResult(false, null);
			}
			
		}
	}

}
