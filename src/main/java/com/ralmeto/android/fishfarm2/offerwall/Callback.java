/*
 * Single-method interface for code that reacts to a retry through onRetry.
 */
package com.ralmeto.android.fishfarm2.offerwall;

public interface Callback {
	void onRetry();
}
