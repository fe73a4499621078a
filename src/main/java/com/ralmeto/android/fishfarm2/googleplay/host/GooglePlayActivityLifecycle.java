package com.ralmeto.android.fishfarm2.googleplay.host;

import com.ralmeto.android.fishfarm2.core.ActivityDelegate;
import com.ralmeto.android.fishfarm2.core.CrashHandler;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.tick.FarmTickTask;

/**
 * Starts the game when the activity is created, in the Google Play flavour.
 */
class GooglePlayActivityLifecycle extends ActivityDelegate {

	GooglePlayActivityLifecycle(InjectorBase injector) {
		super(injector);
	}

	@Override
	protected CrashHandler createCrashHandler() {
		return new GooglePlayCrashHandler(injector);
	}

	/**
	 * Starts the game's parts in the order in which they need each other, and registers each with
	 * the activity's lifecycle: the services, the player's game, then the farm's clock.
	 */
	@Override
	protected void initSubsystems() {
		injector.getComponentStates().initialize();
		register(injector.getComponentStates());
		register(injector.getActivityInjector().getListenerBus());
		register(injector.getActivityInjector().getProgressController());
		FarmTickTask farmTick = new FarmTickTask(injector);
		farmTick.initialize();
		register(farmTick);
	}
}
