/*
 * Measures and disposes of bitmaps for BitmapCache: each entry costs rowBytes times height, in the
 * same byte units as the cache limit. A bitmap is recycled only when its removal is flagged as an
 * eviction and it isn't already recycled.
 */
package com.welvavan.gametools.api.cache;

import android.graphics.Bitmap;

/**
 * @Description:提供一个缓存Bitmap的工具类
 */
class BitmapLruCache extends LruMemoryCache<String, Bitmap>{

	final BitmapCache owner;

    BitmapLruCache(BitmapCache cache, int size) {
        super(size);
        owner = cache;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        if (evicted && oldValue != null && !oldValue.isRecycled())
            oldValue.recycle();
    }

}
