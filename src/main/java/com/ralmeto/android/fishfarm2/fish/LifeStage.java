/*
 * Stages that AbstractFish.getLifeStage derives from incubation and growth; describe gets size
 * text for a stage and time.
 */
package com.ralmeto.android.fishfarm2.fish;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum LifeStage
{
	egg, hatched, adult;

	public String describe(InjectorBase farm, RemainingTime time)
	{
		return UiTextFormatter.sizeText(farm, this, time);
	}
}
