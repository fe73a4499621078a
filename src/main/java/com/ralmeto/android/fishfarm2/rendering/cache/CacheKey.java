package com.ralmeto.android.fishfarm2.rendering.cache;

/**
 * Marker interface for the keys of an {@link AbstractCache}.
 */
public interface CacheKey<E> {

}
