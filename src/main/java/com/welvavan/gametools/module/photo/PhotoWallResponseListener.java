/*
 * Parses a photo wall response into PhotoWallInfo and rewrites each folder's logo to its thumbnail
 * form through PhotoManager.thumbnailUrl. It then posts the result on the EventBus under ModuleTag
 * with code 17.
 */
package com.welvavan.gametools.module.photo;

import com.welvavan.framework.event.EventBus;
import com.android.volley.Response;
import com.welvavan.framework.json.JsonUtils;
import com.welvavan.framework.log.AppLog;
import com.welvavan.gametools.module.ModuleTag;

class PhotoWallResponseListener implements Response.Listener<String> {
    final PhotoManager manager;
    PhotoWallResponseListener(PhotoManager photomanager) { manager = photomanager; }
    @Override
    public void onResponse(String response) {
		try {
			PhotoWallInfo photowallinfo = JsonUtils.fromJson(response, PhotoWallInfo.class);
			
			// Logos are rewritten before posting, so subscribers only see thumbnail URLs. An
			// exception inside the loop skips the post and is logged below.
			for (PhotoWallInfo.PhotoWallItemInfo item : photowallinfo.folderlist) {
			    item.logo = manager.thumbnailUrl(item.logo);
			}
			EventBus.notifyEvent(ModuleTag.class, 17,
					photowallinfo);
		} catch (Exception e) {
			AppLog.error(this, "requestPhotoWall e = " + e + ", response = " + response);
		}
	}

}
