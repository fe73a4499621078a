package com.ralmeto.android.fishfarm2.ad;

import android.app.Activity;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * Whether the game's activity is in front: ads and messages are shown to the player only then.
 */
public class ActivityState {

	private final InjectorBase injector;

	public ActivityState(InjectorBase injector) {
		this.injector = injector;
	}

	/**
	 * True while the activity runs and has the window focus.
	 */
	public boolean isActive() {
		Activity activity = injector.getActivityInjector().getActivity();
		return !activity.isFinishing() && activity.hasWindowFocus();
	}
}
