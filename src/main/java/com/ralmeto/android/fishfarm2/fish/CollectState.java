/*
 * States a collectable product can be in, each turned into display text with an amount by
 * UiTextFormatter.
 */
package com.ralmeto.android.fishfarm2.fish;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.time.RemainingTime;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum CollectState
{
	ready, notReadyWait, notReadyUnhappy, notPlayable;

	public String describe(InjectorBase farm, RemainingTime amount)
	{
		return UiTextFormatter.playStateText(farm, this, amount);
	}
}
