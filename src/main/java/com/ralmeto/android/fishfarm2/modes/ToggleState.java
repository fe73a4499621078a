/*
 * Three-way toggle for automatic food. resolveState moves to the next state only when add-ons are
 * enabled in settings; otherwise it opens the add-ons popup and keeps the current state.
 */
package com.ralmeto.android.fishfarm2.modes;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public enum ToggleState
{
	unknown,
	on,
	off;
	
	public ToggleState resolveState(InjectorBase context)
	{
		ToggleState result = this;
		
		// While add-ons are off, the state is returned unchanged, so a caller that assigns the
		// result sees no change.
		if (!context.getActivityInjector().getSettings().getAddons().getValue())
		{
			context.getActivityInjector().getSaveData().openPopup(
					ScreenType.addons, 
					EmptyItem.getInstance(), 
					new ToggleListener(this, context), null, 
					ScreenType.addons);
		}
		else
		{
			switch (this)
			{
			case unknown:
				result = off;
				break;
			case on:
				result = off;
				break;
			case off:
				result = on;
			}
		}
		return result;
	}

	public String label(InjectorBase context)
	{
		return UiTextFormatter.foodAutoText(context, this, context.getActivityInjector().getSettings().getAddons().getValue());
	}
	
	public boolean isActive()
	{
		// Unknown counts as active, even though resolving it moves to off.
		return this == on || this == unknown;
	}
}
