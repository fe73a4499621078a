package com.ralmeto.android.fishfarm2.rendering.cache;

/**
 * Decides how evictExpired treats an entry; every get or put sets it again.
 */
public enum CacheMode {
	/**
	 * Released once the last access is older than the cache period
	 */
	cacheByAccess,

	/**
	 * Released on every eviction pass
	 */
	neverCache,

	/**
	 * Never released by an eviction pass.
	 */
	alwaysCache;
}
