/*
 * Overrides three factory methods of ActivityInjector to supply the Google Play versions of those
 * parts. Each new part gets the injector; only the superclass constructor receives the activity.
 */
package com.ralmeto.android.fishfarm2.googleplay.host;

import android.app.Activity;

import com.ralmeto.android.fishfarm2.core.ActivityDelegate;
import com.ralmeto.android.fishfarm2.googleplay.connection.GameServicesPanel;
import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayFactory;
import com.ralmeto.android.fishfarm2.injector.base.ActivityInjector;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.listener.ListenerHub;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressController;

/**
 * The activity's parts in the Google Play flavour.
 */
class GooglePlayActivityInjector extends ActivityInjector {

	GooglePlayActivityInjector(InjectorBase injector, Activity activity) {
		super(injector, activity);
	}

	@Override
	protected ActivityDelegate createLifecycle() {
		// This delegate's initSubsystems starts the game's parts and loads the save when the
		// activity is created.
		return new GooglePlayActivityLifecycle(injector);
	}

	@Override
	protected ListenerHub createListenerHub() {
		return new GameServicesPanel(injector);
	}

	@Override
	protected GameProgressController createProgressController() {
		// GooglePlayFactory serves as the progress controller.
		return new GooglePlayFactory(injector);
	}
}
