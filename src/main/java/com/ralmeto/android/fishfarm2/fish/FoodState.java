/*
 * Hunger levels returned by AbstractFish.getFoodState; describe passes the level and an amount to
 * UiTextFormatter for display text.
 */
package com.ralmeto.android.fishfarm2.fish;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum FoodState
{
	fed, hungry, noFood;
	public String describe(InjectorBase farm, RemainingTime amount)
	{
		return UiTextFormatter.foodStateText(farm, this, amount);
	}
}
