package com.playhaven.android;

import android.content.Context;

/**
 * Stand-in for PlayHaven's configuration (obfuscated {@code com.playhaven.android.d_2}; {@code a(context,
 * token, secret)} = configure). Nothing is kept or sent.
 */
public final class d_2 {
	private d_2() {
	}

	/** Configures the SDK. */
	public static void a(Context context, String token, String secret) {
	}
}
