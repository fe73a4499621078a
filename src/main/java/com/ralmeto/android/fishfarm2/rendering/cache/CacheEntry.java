package com.ralmeto.android.fishfarm2.rendering.cache;

/**
 * One cached value with its mode and the timer value of its last access.
 */
public class CacheEntry<V> {
	public V value;
	public long expiresAt;
	public CacheMode mode;

	public CacheEntry(V value, CacheMode mode, long expiresAt) {
		this.value = value;
		this.expiresAt = expiresAt;
		this.mode = mode;
	}
}
