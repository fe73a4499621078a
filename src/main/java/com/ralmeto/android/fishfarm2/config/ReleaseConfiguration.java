package com.ralmeto.android.fishfarm2.config;

import com.ralmeto.android.fishfarm2.googleplay.config.BuildFlags;

/**
 * Settings of a build that is not signed with the debug key.
 */
public class ReleaseConfiguration {

	/**
	 * A release build never runs in test mode.
	 */
	public static void apply() {
		BuildFlags.testMode = false;
	}
}
