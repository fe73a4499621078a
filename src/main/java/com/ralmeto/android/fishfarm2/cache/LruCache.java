package com.ralmeto.android.fishfarm2.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Keys are kept oldest first in keys. put moves a key to the end, but get leaves the order
 * unchanged. Pinned keys are never evicted.
 */
public class LruCache<KeyType, ValueType>
{
	private HashMap<KeyType, ValueType> map = new HashMap<KeyType, ValueType>();
	private List<KeyType> keys = new ArrayList<KeyType>();
	private HashSet<KeyType> pinned = new HashSet<KeyType>();
	private int capacity;
	private EvictionListener<KeyType, ValueType> evictionListener;

	public LruCache(int capacity, EvictionListener<KeyType, ValueType> evictionListener, List<KeyType> initialPinnedKeys)
	{
		this.capacity = capacity;
		this.evictionListener = evictionListener;
		if (initialPinnedKeys != null)
		{
			this.pinned.addAll(initialPinnedKeys);
		}
	}

	public LruCache(int capacity)
	{
		this(capacity, null);
	}

	public LruCache(int capacity, EvictionListener<KeyType, ValueType> evictionListener)
	{
		this(capacity, evictionListener, null);
	}
	
	public void setCapacity(int newCapacity)
	{
		this.capacity = newCapacity;
		// No entry is added here, so a cache holding exactly the new capacity keeps every entry.
		trim(false);
	}

	public ValueType get(KeyType key)
	{
		return map.get(key);
	}

	public boolean put(KeyType key, ValueType value)
	{
		// A zero capacity rejects every put.
		if (capacity==0)
		{
			return false;
		}
		if (keys.contains(key))
		{
			// removing from LRU structures to later re-add it properly
			map.remove(key);
			keys.remove(key);
		}

		// trimming if needed, leaving room for the entry added below
		trim(true);

		keys.add(key);
		map.put(key, value);
		return true;
	}

	public void remove(KeyType key)
	{
		keys.remove(key);
		map.remove(key);
	}

	private void trim(boolean makeRoom)
	{
		// number of objects in the map
		int n = keys.size();

		// how large is the cache supposed to be
		int cap = capacity;
	
		int i = 0;
		// Evicts until at most cap entries remain, or fewer than cap with makeRoom. Each pinned key
		// skipped raises cap by one, so pinned entries use no capacity. For example, capacity 3
		// holding [A pinned, B, C] evicts nothing on put(D).
		while ((n > pinned.size()) && (makeRoom ? n >= cap : n > cap))
		{
			KeyType k = keys.get(i);
			if (pinned.contains(k))
			{
				i++;
				cap++;
			}
			else
			{
				if (evictionListener != null)
				{
					evictionListener.onEvict(k, map.get(k));
				}
				map.remove(k);
				keys.remove(i);
				n--;
			}
		}
	}

	public void clear()
	{
		if (evictionListener != null)
		{
			for (Map.Entry<KeyType, ValueType> entry : map.entrySet())
			{
				evictionListener.onEvict(entry.getKey(), entry.getValue());
			}
		}
		this.map.clear();
		this.keys.clear();
	}
}
