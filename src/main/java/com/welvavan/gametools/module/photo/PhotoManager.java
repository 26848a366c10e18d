/*
 * Process-wide singleton that builds query maps and starts HTTP requests through
 * HttpRequestManager, one for the photo wall and one for a single folder's photos. Results arrive
 * later in this package's listener classes, which post them on the EventBus. The manager keeps no
 * state besides the instance.
 */
package com.welvavan.gametools.module.photo;

import com.welvavan.framework.http.HttpRequestManager;
import com.welvavan.gametools.module.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class PhotoManager {

	private static PhotoManager instance;

	/**
	 * Synchronized so that two threads calling at once cannot each create an instance.
	 */
	public synchronized static PhotoManager getInstance() {
		if (instance == null) {
			instance = new PhotoManager();
		}

		return instance;
	}
	
	/**
	 * Appends a size suffix to the whole URL. For example, "img/a.jpg" becomes
	 * "img/a.jpg_150x0.jpeg".
	 */
	public String thumbnailUrl(String url) {
		String thumbnailFormat = "%s_150x0.jpeg";
		return String.format(thumbnailFormat,url);
	}

	
	/**
	 * 获取图片列表
	 */
	public void requestPhotoWall(int from, int size) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("start", String.valueOf(from));
		params.put("count", String.valueOf(size));
		params.put("app_version", "1.8.9");

		HttpRequestManager.getInstance().request(ApiUrls.picListUrl, params,
				new PhotoWallResponseListener(this),
				new PhotoWallErrorListener(this));
	}

	/**
	 *　获取图片详细  folder_id 详细图片id 
	 */ 
	public void requestPhotos(int folderId, final String folderTitle, int from,
			int size) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("folder_id", String.valueOf(folderId));
		params.put("start", String.valueOf(from));
		params.put("count", String.valueOf(size));
		params.put("app_version", "1.8.9");

		HttpRequestManager.getInstance().request(ApiUrls.picDetailListUrl, params,
				new PhotoListResponseListener(this, folderTitle),
				new PhotoListErrorListener(this));
	}
}
