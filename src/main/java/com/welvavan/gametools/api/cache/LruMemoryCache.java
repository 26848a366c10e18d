package com.welvavan.gametools.api.cache;

import android.util.LruCache;

/**
 * A memory cache bounded by sizeOf, evicting the least recently used entries first.
 */
public class LruMemoryCache<K, V> extends LruCache<K, V> {

	public LruMemoryCache(int maxSize) {
		super(maxSize);
	}
}
