package com.ralmeto.android.fishfarm2.analytics;

import android.util.Log;

/**
 * Writes the game's diagnostic messages to the device log.
 */
public class GameLogger {

	private static final String TAG = "Game";

	public void log(String message) {
		Log.i(TAG, message);
	}

	/**
	 * The Tapjoy notifier's name for log.
	 */
	public void record(String message) {
		log(message);
	}

	public void info(String message) {
		Log.i(TAG, message);
	}

	public void debug(String message) {
		Log.d(TAG, message);
	}

	public void error(String message) {
		Log.e(TAG, message);
	}

	/**
	 * The views' name for error.
	 */
	public void logError(String message) {
		error(message);
	}
}
