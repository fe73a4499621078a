package com.google.android.a.a;

import android.content.Context;

/**
 * Stand-in for the Google Play services availability check (obfuscated {@code com.google.android.a.a.a_2};
 * {@code a(Context)} = is Play services available). The stand-ins of the Play services APIs are always
 * there, so it answers {@link c#SUCCESS}.
 */
public final class a_2 {
	private a_2() {
	}

	/** Whether Google Play services are available on this device. */
	public static c a(Context context) {
		return c.SUCCESS;
	}
}
