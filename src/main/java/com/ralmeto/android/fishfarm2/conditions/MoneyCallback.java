/*
 * Popup callback that MoneyAction hands to the getMoney screen. Its onResult is empty, so the
 * state the screen closes with is dropped.
 */
package com.ralmeto.android.fishfarm2.conditions;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;

class MoneyCallback extends PopupCallback
{
	final MoneyAction owner;
	private final InjectorBase injector;

	MoneyCallback(MoneyAction owner, InjectorBase injector)
	{
		super();
		this.owner = owner;
		this.injector = injector;
	}
	
	@Override
	public void onResult(PopupState state)
	{
	}
}
