/*
 * Sets up and runs the game's services inside an Android Service, with no activity. onInitialize
 * loads the local save into the primary state, initializes the states, marks the component
 * injector ready and starts the tank clock. updateResources and releaseResources then resume and
 * suspend the states, the clock and the navigator, and destroy resets the clock and states before
 * the base teardown.
 */
package com.ralmeto.android.fishfarm2.googleplay.host;

import android.app.Service;
import android.content.Context;

import com.ralmeto.android.fishfarm2.googleplay.factory.GooglePlayComponentFactory;
import com.ralmeto.android.fishfarm2.injector.base.ActivityInjector;
import com.ralmeto.android.fishfarm2.injector.base.ComponentInjector;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.progressstate.DualProgressController;
import com.ralmeto.android.fishfarm2.progressstate.GameSaver;
import com.ralmeto.android.fishfarm2.progressstate.ServiceHostScene;
import com.ralmeto.android.fishfarm2.tick.ResourceTask;

/**
 * The injector of the live wallpaper in the Google Play flavour: the game's services and its tank
 * without an activity.
 */
public class GooglePlayGameFactory extends InjectorBase {
	private final Service service;
	private ComponentInjector componentInjector;
	private ResourceTask tankClock;

	public GooglePlayGameFactory(Service service) {
		this.service = service;
	}

	/**
	 * Starts the services from the game's save, then the clock of the shown tank, which runs while
	 * the wallpaper is visible.
	 */
	@Override
	public void onInitialize() {
		componentInjector = new ComponentInjector(this);
		ValueStore saved = new GameSaver(this).readSave();
		ServiceHostScene services = getComponentStates().getPrimaryState();
		// A null save, or one the primary state cannot load, leaves that state as initialize sets
		// it up.
		if (saved != null && services.canLoad(saved)) {
			services.setSaveData(saved);
		}
		getComponentStates().initialize();
		// Marked ready only after the states are initialized.
		componentInjector.setReady(true);
		// The clock is made only here, so the other lifecycle methods must run after onInitialize.
		tankClock = new ResourceTask(this);
		tankClock.initialize();
	}

	@Override
	public void updateResources() {
		getComponentStates().reload();
		tankClock.reload();
		getNavigator().reload();
	}

	@Override
	public void releaseResources() {
		// Suspends in the reverse of the order updateResources resumes in.
		getNavigator().suspend();
		tankClock.suspend();
		getComponentStates().suspend();
	}

	@Override
	public void destroy() {
		tankClock.reset();
		getComponentStates().reset();
		super.destroy();
	}

	@Override
	public boolean hasActivityInjector() {
		return false;
	}

	@Override
	public ActivityInjector getActivityInjector() {
		// Callers must check hasActivityInjector first, since this host always throws here.
		throw new InjectionException();
	}

	@Override
	public ComponentInjector getComponentInjector() {
		return componentInjector;
	}

	@Override
	public Context getContext() {
		return service;
	}

	@Override
	protected DualProgressController createComponentStates() {
		return new GooglePlayComponentFactory(this);
	}
}
