/*
 * Turns a fish's meters into display values: static getters read growth, hatch progress and food
 * fraction from the fish data, and instance getters scale them to integers out of 1000.
 * getValueFor picks which meter to show from the current screen mode.
 */
package com.ralmeto.android.fishfarm2.fish;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.modes.ScreenMode;

public class FishRates
{

	private FishEntity entity;

	public FishRates(FishEntity val)
	{
		this.entity = val;
	}

	public int getFullScale()
	{
		return 1000;
	}

	public int getGrowthPercent()
	{
		// Truncates, e.g. growth 0.4567 gives 456.
		return (int) (getGrowthValue(entity) * 1000);
	}

	public int getHappinessPercent()
	{
		return (int) (getHappinessValue(entity) * 1000);
	}

	public int getFoodPercent()
	{
		return (int) (getFoodValue(entity) * 1000);
	}

	public int getMaxPercent()
	{
		return 1000;
	}

	public static float getValue(FishEntity fish)
	{
		// Eggs report hatch progress through getHappinessValue; hatched fish report growth.
		return fish.getFishData().isIncubating() ? getHappinessValue(fish)
				: getGrowthValue(fish);
	}

	public static float getGrowthValue(FishEntity fish)
	{
		return fish.getFishData().getGrowth();
	}

	public static float getHappinessValue(FishEntity fish)
	{
		return fish.getFishData().getHatchProgress();
	}

	public static float getFoodValue(FishEntity fish)
	{
		return fish.getFishData().getFoodFraction();
	}

	public static float getValue(InjectorBase farm, FishEntity fish)
	{
		return getValueFor(farm, fish);
	}

	public static float getValueFor(InjectorBase farm, FishEntity fish)
	{
		// Edit mode shows growth or hatch progress, feed mode shows food, and every other mode
		// gives 0.
		return farm.getResourceLoader().getScreen().getMode().getValue() == ScreenMode.edit ? FishRates
				.getValue(fish)
				: (farm.getResourceLoader().getScreen().getMode().getValue() == ScreenMode.feed ? FishRates
						.getFoodValue(fish) : 0);
	}
}
