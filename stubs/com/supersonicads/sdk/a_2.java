package com.supersonicads.sdk;

import android.content.Context;

/**
 * Stand-in for Supersonic's factory (obfuscated {@code com.supersonicads.sdk.a_2}; {@code a(Context)} = the
 * publisher instance).
 */
public final class a_2 {
	private static b_2 instance;

	private a_2() {
	}

	/** For tests: Supersonic as on a new device (no credits earned). */
	public static synchronized void reset() {
		instance = null;
	}

	/** The publisher instance. */
	public static synchronized b_2 a(Context context) {
		if (instance == null) {
			instance = new b_2();
		}
		return instance;
	}
}
