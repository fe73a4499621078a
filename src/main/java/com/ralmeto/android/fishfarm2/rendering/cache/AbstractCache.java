/*
 * Keyed cache that loads values on a miss and frees them through a subclass when they expire. get
 * and put record a mode and the current timer value for each entry; evictExpired, run from update
 * or clear, walks the keys in insertion order and releases entries by mode and age. A one-entry
 * memo of the last key speeds repeated gets and is reset by each call that replaces or removes
 * entries.
 */
package com.ralmeto.android.fishfarm2.rendering.cache;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.rendering.UpdateMode;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractCache<E extends CacheKey<E>, F> {
	private E lastKey;
	private CacheEntry<F> lastEntry;

	protected InjectorBase context;

	private Map<E, CacheEntry<F>> entries = new HashMap<E, CacheEntry<F>>();

	/**
	 * Keys in first-insertion order; a key is added only when the map had no entry for it, so it
	 * appears once.
	 */
	private List<E> keyOrder = new ArrayList<>();
	private List<E> expiredKeys = new ArrayList<>();
	/**
	 * Positions in keyOrder of the keys in expiredKeys, filled in ascending order by the first
	 * loop.
	 */
	private List<Integer> expiredIndices = new ArrayList<>();

	public AbstractCache(InjectorBase context) {
		this.context = context;
	}

	public F get(E key) {
		return getWithMode(key, CacheMode.cacheByAccess);
	}

	public F getWithMode(E key, CacheMode mode) {
		return getWithMode(key, mode, context.getNavigator().getTimers());
	}

	public F getWithMode(E key, CacheMode mode, long time) {
		F result;

		CacheEntry<F> entry;
		// The key must not be null. A miss also memoizes, storing null as lastEntry until the new
		// entry replaces it below.
		if (key.equals(lastKey)) {
			entry = lastEntry;
		} else {
			lastKey = key;
			entry = entries.get(key);
			lastEntry = entry;
		}

		if (entry != null) {
			entry.mode = mode;
			// Despite its name, expiresAt holds the time of the last access, which eviction
			// compares with now minus the period.
			entry.expiresAt = time;

			result = entry.value;
		} else {
			result = load(key);

			CacheEntry<F> newEntry = new CacheEntry<F>(result, mode, time);
			CacheEntry<F> previousEntry = entries.put(key, newEntry);
			if (previousEntry == null) {
				keyOrder.add(key);
			}
			lastEntry = newEntry;
		}

		return result;
	}

	public void put(E key, F hashedData) {
		putWithMode(key, CacheMode.cacheByAccess, hashedData);
	}

	public void putWithMode(E key, CacheMode mode, F data) {
		lastKey = null;

		CacheEntry<F> entry = entries.get(key);
		// The old value is released only if a different object replaces it, so putting the same
		// value again keeps it alive.
		if (entry != null && entry.value != data) {
			release(entry,UpdateMode.full);
		}

		long time = context.getNavigator().getTimers();
		CacheEntry<F> previousEntry = entries.put(key, new CacheEntry<F>(data, mode, time));
		if (previousEntry == null) {
			keyOrder.add(key);
		}
	}

	public void clear() {
		// Long.MAX_VALUE lets every entry pass the threshold, so every cacheByAccess and
		// neverCache entry is released; alwaysCache entries stay.
		evictExpired(Long.MAX_VALUE, UpdateMode.full);
	}

	public void update(long expirationTime, UpdateMode updateMode) {
		evictExpired(expirationTime, updateMode);
	}

	public void evictExpired(long expirationTime, UpdateMode updateMode) {
		lastKey = null;

		// With a medium period of 60 and an expirationTime of 1000, the threshold is 940: a
		// cacheByAccess entry last touched at 940 is released, one at 941 stays.
		final long threshhold = expirationTime - getPeriod().getDurationSeconds();
		expiredKeys.clear();
		expiredIndices.clear();

		try {
			for (int i = 0; i < keyOrder.size(); i++) {
				E key = keyOrder.get(i);
				CacheEntry<F> entry = entries.get(key);
				if (entry == null || key == null) {
					continue;
				}

				if (entry.mode == CacheMode.alwaysCache) {
					continue;
				} else if (entry.mode == CacheMode.neverCache) {
					release(entry, updateMode);
				} else if (entry.mode == CacheMode.cacheByAccess && entry.expiresAt <= threshhold) {
					release(entry, updateMode);
				} else {
					continue;
				}

				expiredKeys.add(key);
				expiredIndices.add(Integer.valueOf(i));
			}

			final int expiredKeysCount = expiredKeys.size();
			for (int i = 0; i < expiredKeysCount; i++) {
				E expiredKey = expiredKeys.get(i);
				entries.remove(expiredKey);
				// Each earlier removal shifts later keys left by one, so the stored index is
				// reduced by i; stored indices 2 and 5 remove positions 2 and then 4.
				keyOrder.remove(expiredIndices.get(i) - i);
			}

			if (expiredKeys.size() > 0) {
			}

		} catch (ConcurrentModificationException e) {
		} catch (IndexOutOfBoundsException e) {
		}
	}

	protected void trimAll(UpdateMode updateMode) {
		releaseAll(updateMode);
	}

	protected void flushAll(UpdateMode updateMode) {
		releaseAll(updateMode);
	}

	private void releaseAll(UpdateMode updateMode) {
		lastKey = null;

		// Release all the entries
		for (CacheEntry<F> entry : entries.values()) {
			release(entry, updateMode);
		}
		entries.clear();
		keyOrder.clear();
	}

	protected abstract CachePeriod getPeriod();

	protected abstract F load(E data);

	protected abstract void release(CacheEntry<F> entry, UpdateMode updateMode);

}
