package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads banner size (com.google.android.gms.ads.AdSize, obfuscated field names):
 * only the smart-banner constant {@code g} the game reads.
 */
public final class AdSize {
	/** The full-width banner size. */
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
