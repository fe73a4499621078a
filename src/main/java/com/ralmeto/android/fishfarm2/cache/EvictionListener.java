/*
 * Receives each key and value pair that a cache drops, through onEvict.
 */
package com.ralmeto.android.fishfarm2.cache;

public abstract class EvictionListener<KeyType, ValueType>
{
	public abstract void onEvict(KeyType k, ValueType v);
}
