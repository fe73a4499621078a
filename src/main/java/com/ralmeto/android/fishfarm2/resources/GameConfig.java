package com.ralmeto.android.fishfarm2.resources;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;
import com.ralmeto.android.fishfarm2.settings.Settings2;
import com.ralmeto.android.fishfarm2.skills.UpgradeBase;

/**
 * The game's configuration: the balance factors that scale prices, growth costs and rates (all 1,
 * the prices and times of the catalogs as they stand), the settings, the player's skills, and the
 * screen mode that the fish icons follow. It exists in the live wallpaper too.
 */
public class GameConfig {
	private final InjectorBase context;

	public GameConfig(InjectorBase context) {
		this.context = context;
	}

	// The parts of the configuration, all answered here.

	public GameConfig getBalance() {
		return this;
	}

	public GameConfig getPricing() {
		return this;
	}

	public GameConfig getRules() {
		return this;
	}

	public GameConfig getFishRules() {
		return this;
	}

	public GameConfig getScreenModes() {
		return this;
	}

	public GameConfig getPreferences() {
		return this;
	}

	public GameConfig getPriceModifier() {
		return this;
	}

	/**
	 * Factor on a creature's sell price.
	 */
	public float getPriceFactor() {
		return 1f;
	}

	/**
	 * The hours to adult that count as one unit of a creature's value ratio.
	 */
	public float getMaxCurrentValue() {
		return 1f;
	}

	/**
	 * The hours to hatch that count as one unit of a creature's base ratio.
	 */
	public float getMaxBaseValue() {
		return 1f;
	}

	/**
	 * Factor on the growth part of a creature's cost.
	 */
	public float getCostFactor() {
		return 1f;
	}

	/**
	 * Coins per happiness step of a hatching creature's rate.
	 */
	public int getRateFactor() {
		return 1;
	}

	/**
	 * Factor on a gravel's price in coins.
	 */
	public float getPriceMultiplier() {
		return 1f;
	}

	/**
	 * Factor on a background's price in coins.
	 */
	public float getFactor() {
		return 1f;
	}

	/**
	 * Factor on a decoration's price in coins.
	 */
	public float getDecoPriceFactor() {
		return 1f;
	}

	/**
	 * Points added to each bonus of a grown fish.
	 */
	public int getBonusBase() {
		return 0;
	}

	/**
	 * The mode of the farm screen; normal where there is no activity (live wallpaper).
	 */
	public ScreenMode getCurrent() {
		if (context.hasActivityInjector()) {
			return context.getActivityInjector().getScreenMode().getValue();
		}
		return ScreenMode.normal;
	}

	public Settings2 getSettings() {
		return context.getSettings();
	}

	public Settings2 getSettingStore() {
		return getSettings();
	}

	public Settings2 getGraphicsOptions() {
		return getSettings();
	}

	/**
	 * The player's skills: the player's game's in the activity, the live wallpaper's copy otherwise.
	 */
	public UpgradeBase getUpgrades() {
		if (context.hasActivityInjector()) {
			return context.getActivityInjector().getPlayer().getUpgrades();
		}
		return context.getComponentStates().getPrimaryState().getTicker();
	}
}
