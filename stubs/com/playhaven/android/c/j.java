package com.playhaven.android.c;

import android.content.Context;

/**
 * Stand-in for PlayHaven's open request (obfuscated {@code com.playhaven.android.c.j}; {@code f(Context)} =
 * send the app-open request). Nothing is sent; the request is only counted.
 */
public class j {
	private static int opened;

	public j() {
	}

	/** Sends the open request. */
	public void f(Context context) {
		opened++;
	}

	public static int getOpenCount() {
		return opened;
	}
}
