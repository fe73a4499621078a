/*
 * Adds writing state to a PersistentStore, pairing save with load.
 */
package com.ralmeto.android.fishfarm2.prefs;

public interface SaveWriter extends SaveLoader {
	void save(final PersistentStore ps, final Object... ext);
}
