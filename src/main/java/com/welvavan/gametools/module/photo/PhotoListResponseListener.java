/*
 * Turns a photo detail response body into a PhotoInfo, stamps it with the folder title given to
 * PhotoManager.requestPhotos, and posts it on the EventBus under ModuleTag with code 18.
 */
package com.welvavan.gametools.module.photo;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class PhotoListResponseListener implements Response.Listener<String> {
    final PhotoManager manager;
    private final String title;
    PhotoListResponseListener(PhotoManager photomanager, String s) { manager = photomanager; title  = s; }
	@Override
	public void onResponse(String response) {
		// Any exception while parsing or posting is caught and logged with the raw body, and no
		// event is posted.
		try {
			PhotoInfo info = JsonUtils.fromJson(response, PhotoInfo.class);
			info.title = title;
			EventBus.notifyEvent(ModuleTag.class, 18, info);
		} catch (Exception e) {
			AppLog.error(this, "requestPhotos e = " + e + ", response = " + response);
		}
	}

}
