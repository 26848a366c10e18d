package com.welvavan.gametools.api.image;

import android.graphics.Bitmap;
import android.os.Handler;

import com.welvavan.utils.BitmapUtil;
import com.welvavan.utils.PackageUtil;
import com.welvavan.util.TaskExecutor;
import com.welvavan.gametools.api.cache.BitmapCache;
import com.welvavan.gametools.api.cache.Cache;
import com.welvavan.gametools.ui.HTApplication;
import com.welvavan.widget.ImageLoadProgressListener;
import com.welvavan.widget.NetImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageLoader {
	static List<WeakReference<NetImageView>> viewRefs = Collections.synchronizedList(new LinkedList<WeakReference<NetImageView>>());
	static List<String> loadingUrls = Collections.synchronizedList(new ArrayList<String>());
	private static ImageLoader instance = null;
	Cache<String, Bitmap> memoryCache = null;

	private ImageLoader() {
		if (memoryCache == null) {
			memoryCache = new BitmapCache(HTApplication.getAppContext());
		}
		CacheCleaner.init();
	}

	final Bitmap getScaledBitmap(String url, Bitmap bitmap, float ratio) {
		// Scaled copies are cached under the URL plus the hex form of the ratio, so each ratio is
		// computed once per URL.
		Bitmap mBitmap = memoryCache.get(url + Float.toHexString(ratio));
		if (mBitmap == null) {
			mBitmap = BitmapUtil.scale(bitmap, ratio);
			memoryCache.put(url + Float.toHexString(ratio), mBitmap);
		}
		return mBitmap;
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	private void startLoad(NetImageView targetView, String url, Handler handler, Handler progressHandler) {
		viewRefs.add(new WeakReference<NetImageView>(targetView));
		// While a URL is loading, later requests only register their view; the first request's
		// handler serves them all, using its own scale.
		if (!loadingUrls.contains(url)) {
			loadingUrls.add(url);
			// The constructor takes the progress handler before the result handler, so the two
			// arguments are swapped relative to this method's parameters.
			TaskExecutor.execute(new ImageDownloadTask(ImageLoader.this, url, progressHandler, handler));
		}
	}

	final Bitmap loadFromDisk(String url) {
		String filePath = PackageUtil.getCacheFilePath(url);
		Bitmap ret = null;
		if (PackageUtil.fileExists(filePath)) {
			byte[] data = PackageUtil.readFile(filePath);
			if (data != null) {
				ret = BitmapUtil.decode(data);
			}
		}
		if (ret != null) {
			memoryCache.put(url, ret);
		}
		return ret;
	}

	public Bitmap getCachedBitmap(String url) {
		return memoryCache.get(url);
	}

	public void loadImage(NetImageView targetView, int resId, String url, float ratio) {
		// 防止复用
		targetView.setExtendTag(url);
		if (resId != 0) {
			targetView.setImageResource(resId);
		}
		Bitmap cache = getCachedBitmap(url);
		if (cache != null) {
			if (ratio > 0) {
				targetView.setImageBitmap(getScaledBitmap(url, cache, ratio));
			} else {
				targetView.setImageBitmap(cache);
			}
			// The view is marked as served so that a pending download for this URL leaves it
			// alone.
			targetView.setExtendTag("");
		} else {
			startLoad(targetView, url, new ImageLoadHandler(url, ratio), null);
		}
	}

	public void loadImageWithProgress(NetImageView targetView, String url, String diskUrl, int resId) {
		targetView.setExtendTag(url);

		Bitmap ret = getCachedBitmap(url);
		ImageLoadProgressListener listener = targetView.getOnImageLoadProgress();
		if (listener != null) {
			listener.onLoadStart();
		}

		if (ret == null) {
			// A placeholder resource takes priority, and the diskUrl image is read only when resId
			// is 0; that image is also cached in memory under diskUrl.
			if (resId != 0) {
				targetView.setImageResource(resId);
			} else if (diskUrl != null) {
				ret = loadFromDisk(diskUrl);
				if (ret != null) {
					targetView.setImageBitmap(ret);
				}
			}
			// Scale 0 means images loaded with progress are never scaled.
			startLoad(targetView, url, new ImageLoadHandler(url, 0), new ProgressHandler(new WeakReference<ImageLoadProgressListener>(
					listener)));
		} else {
			targetView.setImageBitmap(ret);
			if (listener != null) {
				listener.onLoadComplete(ret);
			}
		}
	}

	public void recycleBitmap(String url, float ratio) {
		// Passing the ratio used at load time targets the scaled copy, while a ratio of 0 or less
		// targets the original.
		TaskExecutor.execute(new BitmapRecycleTask(ImageLoader.this, url, ratio));
	}

	public void clearMemoryCache() {
		memoryCache.clear();
		System.gc();
	}
}
