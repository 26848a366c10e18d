package com.welvavan.gametools.module.photo;

import com.welvavan.framework.http.volley.aa;
import com.welvavan.framework.http.volley.u_2;
import com.welvavan.framework.log.AppLog;

class PhotoListErrorListener implements u_2 {
    final PhotoManager manager;
    PhotoListErrorListener(PhotoManager photomanager) {  manager = photomanager; }
	@Override
	public void a(aa error) {
		// This only logs; no event is sent on a network error.
		AppLog.error(this, "requestPhotos onErrorResponse e = " + error);
	}

}
