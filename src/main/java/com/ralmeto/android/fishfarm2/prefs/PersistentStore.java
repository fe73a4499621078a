package com.ralmeto.android.fishfarm2.prefs;

/**
 * A value store that can also be written; save() writes the values to where the store keeps them.
 */
public interface PersistentStore extends ValueStore {
	void putInt(String key, int value);

	void putLong(String key, long value);

	void putFloat(String key, float value);

	void putBoolean(String key, boolean value);

	void putString(String key, String value);

	/**
	 * Writes the values out; false when that fails.
	 */
	boolean save();
}
