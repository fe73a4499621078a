package com.ralmeto.android.fishfarm2.googleplay.config;

/**
 * Flags fixed when the Google Play flavour is built.
 */
public final class BuildFlags {
	/**
	 * Set for test builds; a release build leaves it false.
	 */
	public static boolean testMode = false;

	private BuildFlags() {
	}
}
