/*
 * Minimal key-value cache contract for lookup, insert, single removal and full clearing.
 */
package com.welvavan.gametools.api.cache;

/**
 * @Description:对象缓存接口
 */
public interface Cache<K, V> {
	
	public V get(K key);

	public void clear();

	public void put(K key, V value);

	public void remove(K key);
}
