/*
 * Base for sources of the tank shown to the player: subclasses supply an observable tank provider
 * and a lock flag, while this class maps an aquarium's ownership to sound and tank resource names.
 * The save and lifecycle hooks are left empty here, and DefaultFishTankSource falls back to its
 * own names when these mappings return the empty string.
 */
package com.ralmeto.android.fishfarm2.fishtank;

import com.ralmeto.android.fishfarm2.aquarium.Aquarium;
import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.ObservableBase;
import com.ralmeto.android.fishfarm2.prefs.SaveLoader;

public abstract class AbstractFishTankSource implements SaveLoader, Lifecycle {
	protected InjectorBase context;

	public AbstractFishTankSource(final InjectorBase context) {
		super();
		this.context = context;
	}

	public abstract ObservableBase<Provider> getTankItems();
	
	public abstract boolean isLocked();
	
	/**
	 * Only friend and teaserJelly ownership get a sound name; any other ownership leaves the empty
	 * string, which callers treat as no match.
	 */
	public String soundNameFor(final Aquarium fishStore) {
		String soundName = "";
		switch (fishStore.getOwnership()) {
		case friend:
			soundName = "sm_friend";
			break;
		case teaserJelly:
			soundName = "sm_teaser_jelly";
			break;
		}
		return soundName;
	}

	/**
	 * Only teaserJelly maps to a tank name; every other ownership, friend included, returns the
	 * empty string.
	 */
	public String tankNameFor(final Aquarium fishStore) {
		String tankName = "";
		switch (fishStore.getOwnership()) {
		case teaserJelly:
			tankName = "tank_teaser_jelly";
			break;
		}
		return tankName;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void suspend() {
	}

	@Override
	public void reload() {
	}
	
}
