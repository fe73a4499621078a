/*
 * Contract for objects that restore their state from a ValueStore.
 */
package com.ralmeto.android.fishfarm2.prefs;

public interface SaveLoader {
	void load(final ValueStore vs, final Object... ext);
}
