/*
 * Keeps bitmaps in a byte-bounded LRU cache that serves both the app's Cache interface and
 * Volley's ImageLoader, whose getBitmap and putBitmap delegate to get and put. The byte limit is
 * computed once from the device memory class and a percentage, and it is reused when clear
 * rebuilds the cache.
 */
package com.welvavan.gametools.api.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

/**
 * @Description:提供一个 Bitmap的缓存工具类
 */
public class BitmapCache implements Cache<String, Bitmap>, ImageLoader.ImageCache {

	private LruMemoryCache<String, Bitmap> lruCache;
	private int maxSize;
	protected BitmapCache() {
	}

	public BitmapCache(Context context) {
		this(context, 25);
	}

	public BitmapCache(Context context, int cacheSize) {
		maxSize = calculateCacheSize(((ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass(), cacheSize);
		resetCache();
	}

	private void resetCache() {
		// clear swaps in a new empty cache with the same limit after evicting every entry of the
		// old one.
		if (lruCache != null)
			lruCache.evictAll();
		lruCache = new BitmapLruCache(this, maxSize);
	}

	// 按应用内存级别(MB)的百分比计算缓存字节数
	public int calculateCacheSize(int memoryClass, int cacheSize) {
		if (memoryClass == 0)
			memoryClass = 12;

		if (cacheSize < 0)
			cacheSize = 0;

		if (cacheSize > 81)
			cacheSize = 80;

		// A memory class of 64 at 25 percent gives 16777216 bytes; a zero result falls back to
		// 4194304.
		int bytes = (int) (cacheSize * memoryClass * 1024L * 1024L / 100L);
		if (bytes <= 0)
			bytes = 0x400000;

		return bytes;
	}

	@Override
	public Bitmap get(String key) {
		return lruCache.get(key);
	}

	@Override
	public void clear() {
		resetCache();
	}

	@Override
	public void put(String key, Bitmap value) {
		lruCache.put(key, value);
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}

	@Override
	public void remove(String key) {
		lruCache.remove(key);
	}
}
