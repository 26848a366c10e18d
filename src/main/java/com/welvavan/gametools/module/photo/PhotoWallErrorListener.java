/*
 * Volley error callback for PhotoManager.requestPhotoWall; it only logs the error, so no photo
 * wall event is posted when the request fails.
 */
package com.welvavan.gametools.module.photo;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.welvavan.framework.log.AppLog;

class PhotoWallErrorListener implements Response.ErrorListener {
    final PhotoManager manager;
    PhotoWallErrorListener(PhotoManager photomanager) { manager = photomanager; }

	@Override
	public void onErrorResponse(VolleyError error) {
		AppLog.error(this, "requestPhotoWall onErrorResponse e = " + error);
	}
}
