/*
 * Volley error callback for PhotoManager.requestPhotos; it only logs the error, so no event is
 * posted and subscribers hear nothing when the request fails.
 */
package com.welvavan.gametools.module.photo;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.welvavan.framework.log.AppLog;

class PhotoListErrorListener implements Response.ErrorListener {
    final PhotoManager manager;
    PhotoListErrorListener(PhotoManager photomanager) {  manager = photomanager; }
	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error(this, "requestPhotos onErrorResponse e = " + error);
	}

}
