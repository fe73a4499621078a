package com.ralmeto.android.fishfarm2.fish;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;

/**
 * The player's skills as the creatures' timers use them: the factor on the wait between two
 * breedings, and the growth speed.
 */
public class GrowthSettings {
	private final InjectorBase context;

	public GrowthSettings(InjectorBase context) {
		this.context = context;
	}

	/**
	 * Factor on the wait hours after a breeding (skill "reduce time between breeding").
	 */
	public float getGrowthMultiplier() {
		return context.getResourceLoader().getPlayer().getUpgrades().getBreedTimeMultiplier();
	}

	/**
	 * Growth seconds per second of time (skill "faster growth").
	 */
	public float getGrowthSeconds() {
		return context.getResourceLoader().getPlayer().getUpgrades().getGrowthMultiplier();
	}
}
