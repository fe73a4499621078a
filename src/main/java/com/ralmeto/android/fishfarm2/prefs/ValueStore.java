package com.ralmeto.android.fishfarm2.prefs;

/**
 * Typed values stored under string keys. A getter returns the given default when the key is absent
 * or holds a value of another type.
 */
public interface ValueStore {
	int getInt(String key, int defValue);

	long getLong(String key, long defValue);

	float getFloat(String key, float defValue);

	boolean getBoolean(String key, boolean defValue);

	String getString(String key, String defValue);

	/**
	 * Reads the values back from where the store keeps them; false when they can't be read.
	 */
	boolean restore();
}
