package com.playhaven.android;

import android.content.Context;

/**
 * Stand-in for PlayHaven's configuration (obfuscated {@code com.playhaven.android.d_2}; {@code a(context,
 * token, secret)} = configure). It keeps the keys; nothing is sent.
 */
public final class d_2 {
	private static String token;
	private static String secret;

	private d_2() {
	}

	/** Configures the SDK. */
	public static void a(Context context, String token, String secret) {
		d_2.token = token;
		d_2.secret = secret;
	}

	public static boolean isConfigured() {
		return token != null;
	}
}
