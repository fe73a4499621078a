package com.ralmeto.android.fishfarm2.progressstate;

import com.ralmeto.android.fishfarm2.core.Lifecycle;
import com.ralmeto.android.fishfarm2.fishtank.AbstractFishTankSource;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.prefs.ValueStore;
import com.ralmeto.android.fishfarm2.settings.Settings2;
import com.ralmeto.android.fishfarm2.skills.UpgradeBase;
import com.ralmeto.android.fishfarm2.stats.AbstractStatistics;

/**
 * The game's services that also run without an activity: the tanks, the skills, the statistics and the
 * settings. They start from the saved game where there is one the state can load, else from their
 * defaults.
 */
public abstract class BaseProgressState implements Lifecycle {
	protected InjectorBase app;
	/**
	 * The saved game that the next initialize loads, or null.
	 */
	protected ValueStore saveData;

	public BaseProgressState(InjectorBase app) {
		this.app = app;
	}

	public abstract UpgradeBase getTicker();

	public abstract AbstractStatistics getUi();

	public abstract AbstractFishTankSource getRenderer();

	public abstract Settings2 getMapState();

	public void setSaveData(ValueStore saveData) {
		this.saveData = saveData;
	}

	@Override
	public void initialize() {
		if (saveData != null && isLoadable(saveData)) {
			getMapState().load(saveData);
			getRenderer().load(saveData);
			getTicker().load(saveData);
		} else {
			applyDefaults();
		}
	}

	@Override
	public void reset() {
		getRenderer().reset();
		getTicker().reset();
		getUi().reset();
		getMapState().reset();
	}

	@Override
	public void suspend() {
		getRenderer().suspend();
		getTicker().suspend();
		getUi().suspend();
		getMapState().suspend();
	}

	@Override
	public void reload() {
		getRenderer().reload();
		getTicker().reload();
		getUi().reload();
		getMapState().reload();
	}

	/**
	 * The services keep the defaults they start with.
	 */
	protected void applyDefaults() {
	}

	protected boolean isLoadable(ValueStore prefs) {
		return true;
	}

	/**
	 * Whether this version of the game can load the given save.
	 */
	public boolean canLoad(ValueStore prefs) {
		return isLoadable(prefs);
	}
}
