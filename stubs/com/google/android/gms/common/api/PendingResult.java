package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services pending result (com.google.android.gms.common.api.PendingResult;
 * the game only calls the obfuscated {@code a(h)} = set the callback). The stand-in's results are ready at
 * once, so the callback gets the result as soon as it is set.
 */
public final class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	/** Sets the result callback; it is called at once with the ready result. */
	public void a(h<R> callback) {
		if (callback != null) {
			callback.a(result);
		}
	}
}
