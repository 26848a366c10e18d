package com.welvavan.gametools.module.photo;

import com.welvavan.framework.http.volley.aa;
import com.welvavan.framework.http.volley.u_2;
import com.welvavan.framework.log.AppLog;

class PhotoWallErrorListener implements u_2 {
    final PhotoManager manager;
    PhotoWallErrorListener(PhotoManager photomanager) { manager = photomanager; }

	@Override
	public void a(aa error) {
		// This only logs; no event is sent, so nothing reaches the UI on a network error.
		AppLog.error(this, "requestPhotoWall onErrorResponse e = " + error);
	}
}
