/*
 * Listens to the creature shop's water type and, when it changes, sets the creature tab's toggle
 * text to the new type's label.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class CreatureToggleObserver extends DeferredListener {
	final ShopBottomContent popup;

	CreatureToggleObserver(ShopBottomContent popup, InjectorBase injector) {
		super(injector);
		this.popup = popup;
	}

	@Override
	protected void dispatch(Object oldValue, Object newValue,
			boolean areEqual) {
		// The untyped values from DeferredListener are cast to WaterType, and only the new value
		// is used for the label.
		updateCreatureToggle((WaterType)oldValue, (WaterType)newValue, areEqual);
	}

	protected void updateCreatureToggle(WaterType oldSet, WaterType newSet,
			boolean areEqual) {
		popup.creatureTab.setToggleText(newSet.label(popup.injector));
	}
	
}
