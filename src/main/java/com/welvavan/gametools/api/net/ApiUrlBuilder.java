/*
 * Appends the client's identifying query parameters (app version, platform 2, session key id,
 * market name, device code) to each URL that subclasses build.
 */
package com.welvavan.gametools.api.net;

import com.welvavan.gametools.api.data.Session;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.utils.DeviceInfo;

/**
 * @Description:Api接口地址生成类
 */
public abstract class ApiUrlBuilder extends BaseRequest {

	public static String baseUrl =  HTApplication.debugMode ? "http://test.example" : "http://api.example";
	public static String appVersion = "2.0";

	@Override
	public String buildUrl(String url) {
		// With a '?' past the first character, the parameters join the existing query with '&';
		// otherwise '?' starts one.
		return url.indexOf('?') > 0 ? String.format("%s&app_version=%s&platform=%s&_key=%s&market_id=%s&device_code=%s",
			url, appVersion, "2", Session.getInstance().getKeyId(), HTApplication.getAppName(),DeviceInfo.getDeviceCode())
			: String.format("%s?app_version=%s&platform=%s&_key=%s&market_id=%s&device_code=%s", url, appVersion, "2",
				Session.getInstance().getKeyId(), HTApplication.getAppName(),DeviceInfo.getDeviceCode());
	}
}
