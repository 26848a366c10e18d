package com.welvavan.gametools.api.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.welvavan.utils.BitmapUtil;
import com.welvavan.utils.PackageUtil;
import com.welvavan.gametools.api.net.HttpUtil;

class ImageDownloadTask implements Runnable {
	final ImageLoader owner;
	private final String url;
	private final Handler handler;
	private final Handler callbackHandler;

	ImageDownloadTask(ImageLoader loader, String url, Handler handler, Handler callbackHandler) {
		owner = loader;
		this.url = url;
		this.handler = handler;
		this.callbackHandler = callbackHandler;
	}

	@Override
	public void run() {
		Bitmap ret = owner.loadFromDisk(url);
		byte[] fileData = null;
		// loadFromDisk already put any disk hit into the memory cache, so only network results are
		// cached below, and only after they decode.
		if (ret == null) {
			if (handler == null) {
				fileData = HttpUtil.downloadBytes(url);
			} else {
				fileData = HttpUtil.downloadBytesWithProgress(url, handler);
			}
			if (fileData != null) {
				ret = BitmapUtil.decode(fileData);
				if (ret != null) {
					PackageUtil.writeFile(PackageUtil.getCacheFilePath(url), fileData);
				}
			}
			if (ret != null) {
				owner.memoryCache.put(url, ret);
			} else {
				Log.i("error", "download error");
			}
		}
		// Sent even on failure so the callback handler can still clear the URL from loadingUrls.
		callbackHandler.obtainMessage(1, ret).sendToTarget();
	}

}
