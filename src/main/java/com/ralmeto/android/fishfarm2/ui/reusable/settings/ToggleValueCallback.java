/*
 * Property listener that ignores the old value, the new value and the remove flag. It just calls
 * the owner's refresh, so the toggle re-reads the property. When delivery happens is left to the
 * DeferredListener base.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class ToggleValueCallback extends DeferredListener<Boolean>
{
	final ToggleSettingView owner;

	ToggleValueCallback(ToggleSettingView owner, InjectorBase injector)
	{
		super(injector);
		this.owner = owner;
	}

	@Override
	protected void dispatch(Boolean oldValue, Boolean newValue, boolean remove)
	{
		owner.refresh();
	}
}
