/*
 * Listens to one selector setting's observable for a selector view. The base class hands over the
 * old and new values, which are cast to selector values, and every change just makes the view
 * re-read the stored value through refresh.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.settings.SelectorValue;

class SelectorBinding extends DeferredListener {
	
	final SettingsSelectorView owner;
	
	SelectorBinding(SettingsSelectorView owner, InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}
	
	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean reset) {
		onValueChanged((SelectorValue)oldValue, (SelectorValue)newValue, reset);
	}
	
	protected void onValueChanged(SelectorValue oldValue, SelectorValue newValue, boolean reset) {
		owner.refresh();
	}

}
