/*
 * Popup callback that ToggleState.resolveState passes when it opens the add-ons screen; it keeps
 * the toggle state and injector it was created with.
 */
package com.ralmeto.android.fishfarm2.modes;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class ToggleListener extends PopupCallback
{
	final ToggleState owner;
	private final InjectorBase context;
	
	ToggleListener(ToggleState owner, InjectorBase context)
	{
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void onResult(PopupState state)
	{
	}
}
