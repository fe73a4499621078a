package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services call status (com.google.android.gms.common.api.Status; the game only
 * calls the obfuscated {@code e()} = is success).
 */
public final class Status {
	public static final Status SUCCESS = new Status(true);
	public static final Status FAILURE = new Status(false);

	private final boolean success;

	private Status(boolean success) {
		this.success = success;
	}

	/** Whether the call succeeded. */
	public boolean e() {
		return success;
	}
}
