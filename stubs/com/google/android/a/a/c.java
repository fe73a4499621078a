package com.google.android.a.a;

/**
 * Stand-in for the Google Play services availability result (obfuscated {@code com.google.android.a.a.c}):
 * the outcomes of the availability check in {@link a_2}.
 */
public enum c {
	SUCCESS,
	SERVICE_MISSING,
	SERVICE_DISABLED
}
