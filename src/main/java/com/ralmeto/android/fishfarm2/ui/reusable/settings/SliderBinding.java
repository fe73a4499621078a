/*
 * Listens to one slider setting's observable for a slider view. The old and new values arrive as
 * Integers, and any change makes the view reload the stored progress.
 */
package com.ralmeto.android.fishfarm2.ui.reusable.settings;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class SliderBinding extends DeferredListener {
	
	final SliderSettingsView owner;
	
	SliderBinding(SliderSettingsView owner, InjectorBase injector) {
		super(injector);
		this.owner = owner;
	}
	
	@Override
	protected void dispatch(Object oldValue, Object newValue, boolean reset) {
		onValueChanged((Integer)oldValue, (Integer)newValue, reset);
	}
	
	protected void onValueChanged(Integer oldValue, Integer newValue, boolean reset) {
		owner.refresh();
	}

}
