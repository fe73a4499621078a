package com.ralmeto.android.fishfarm2.game.store.components;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.PersistentStore;
import com.ralmeto.android.fishfarm2.prefs.SaveWriter;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;

/**
 * Base of a game-state part that keeps settings in the save. Every hook is empty here; subclasses
 * save, load and start their own values.
 */
public class SettingsComponent implements SaveWriter, Lifecycle {

	public InjectorBase app;

	public SettingsComponent(InjectorBase app) {
		this.app = app;
	}

	@Override
	public void save(PersistentStore store, Object... params) {
	}

	@Override
	public void load(ValueStore store, Object... params) {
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
