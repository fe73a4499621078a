package com.ralmeto.android.fishfarm2.device;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * What the game needs to know of and ask from the device it runs on.
 */
public class DeviceManager {
	private final Activity activity;

	public DeviceManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * No device is known whose runtime errors the game may ignore: each one gets the crash dialog.
	 */
	public boolean isRuntimeErrorTolerant() {
		return false;
	}

	/**
	 * The game's screens are laid out for portrait only, so the activity turns back to it.
	 */
	public void onNonPortraitOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * The game holds nothing of the device that outlives the activity.
	 */
	public void release() {
	}
}
