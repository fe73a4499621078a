package com.ralmeto.android.fishfarm2.googleplay.host;

import android.app.Activity;
import android.content.Context;

import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayComponentFactory;
import com.ralmeto.android.fishfarm2.injector.base.ActivityInjector;
import com.ralmeto.android.fishfarm2.injector.base.ComponentInjector;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.progressstate.DualProgressController;

/**
 * The injector of the game's activity in the Google Play flavour.
 */
public class GooglePlayGameActivity extends InjectorBase {
	private final Activity activity;
	private ActivityInjector activityInjector;
	private ComponentInjector componentInjector;

	public GooglePlayGameActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The activity's parts are created here; the game itself starts when the activity is created
	 * (GooglePlayActivityLifecycle.initSubsystems).
	 */
	@Override
	public void onInitialize() {
		activityInjector = new GooglePlayActivityInjector(this, activity);
		componentInjector = new ComponentInjector(this);
	}

	/**
	 * The screens learn the screen's size and whether the player comes back after a long time.
	 */
	@Override
	public void updateResources() {
		activityInjector.getListenerBus().checkScreenSize();
		activityInjector.getListenerBus().updateActiveState();
	}

	/**
	 * The game is saved whenever the activity pauses.
	 */
	@Override
	public void releaseResources() {
		activityInjector.getSaver().trySave(true);
		activityInjector.getSaver().save();
	}

	@Override
	public boolean hasActivityInjector() {
		return activityInjector != null;
	}

	@Override
	public ActivityInjector getActivityInjector() {
		return activityInjector;
	}

	@Override
	public ComponentInjector getComponentInjector() {
		return componentInjector;
	}

	@Override
	public Context getContext() {
		return activity;
	}

	@Override
	protected DualProgressController createComponentStates() {
		return new GooglePlayComponentFactory(this);
	}
}
