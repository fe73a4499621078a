package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services result callback (com.google.android.gms.common.api.ResultCallback,
 * obfuscated as {@code h} with method {@code a}): receives the result of a pending call.
 */
public interface h<R> {
	void a(R result);
}
