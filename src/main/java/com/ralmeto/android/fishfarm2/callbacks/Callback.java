package com.ralmeto.android.fishfarm2.callbacks;

/**
 * A callback with no arguments and no result.
 */
public interface Callback {
	void run();
}
