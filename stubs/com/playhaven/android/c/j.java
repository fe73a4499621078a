package com.playhaven.android.c;

import android.content.Context;

/**
 * Stand-in for PlayHaven's open request (obfuscated {@code com.playhaven.android.c.j}; {@code f(Context)} =
 * send the app-open request). Nothing is sent.
 */
public class j {
	public j() {
	}

	/** Sends the open request. */
	public void f(Context context) {
	}
}
