package com.ralmeto.android.fishfarm2.googleplay.host;

import com.ralmeto.android.fishfarm2.core.ActivityDelegate;
import com.ralmeto.android.fishfarm2.core.CrashHandler;
import com.ralmeto.android.fishfarm2.injector.base.ActivityInjector;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ByteArrayStore;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.progressstate.GameProgressState;
import com.ralmeto.android.fishfarm2.progressstate.GameSaver;
import com.ralmeto.android.fishfarm2.progressstate.ServiceHostScene;
import com.ralmeto.android.fishfarm2.tick.FarmTickTask;

/**
 * Starts the game when the activity is created, in the Google Play flavour.
 */
class GooglePlayActivityLifecycle extends ActivityDelegate {
	private boolean loadable;

	GooglePlayActivityLifecycle(InjectorBase injector) {
		super(injector);
	}

	@Override
	protected CrashHandler createCrashHandler() {
		return new GooglePlayCrashHandler(injector);
	}

	/**
	 * Starts the game's parts in the order in which they need each other and registers each with
	 * the activity's lifecycle: the services, the player's game, the saved game loaded into them,
	 * then the farm's clock. A save from a newer version of the game is not loaded: the player is
	 * told instead, once the main screen listens (initViews).
	 */
	@Override
	protected void initSubsystems() {
		ActivityInjector activityInjector = injector.getActivityInjector();
		GameSaver saver = activityInjector.getSaver();
		ValueStore saved = saver.readSave();
		ServiceHostScene services = injector.getComponentStates().getPrimaryState();
		loadable = saved == null || services.canLoad(saved);
		if (saved != null && loadable) {
			services.setSaveData(saved);
		}
		injector.getComponentStates().initialize();
		register(injector.getComponentStates());
		register(activityInjector.getListenerBus());
		register(activityInjector.getProgressController());

		GameProgressState game = activityInjector.getPlayer();
		saver.addPart(game);
		for (SaveWriter part : game.getSavedValues()) {
			saver.addPart(part);
		}
		saver.addPart(game.getTankManager());
		saver.addPart(activityInjector.getTextureRegistry());
		saver.addPart(game.getTutorialManager());
		saver.addPart(activityInjector.getProgress());
		if (loadable) {
			// a new game loads an empty save, so every part takes its defaults as after a restart
			saver.load(saved != null ? saved : new ByteArrayStore(injector, ByteArrayStore.SaveMode.normal));
		}

		FarmTickTask farmTick = new FarmTickTask(injector);
		farmTick.initialize();
		register(farmTick);
	}

	@Override
	protected void initViews() {
		super.initViews();
		if (!loadable) {
			injector.getActivityInjector().getListenerBus().preload();
		}
	}
}
