/*
 * Keeps the deco tab's toggle text in step with the deco shop's water type, relabelling the tab
 * with the new type whenever the value changes.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import com.ralmeto.android.fishfarm2.modes.WaterType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class DecoToggleObserver extends DeferredListener {
	final ShopBottomContent popup;

	DecoToggleObserver(ShopBottomContent popup, InjectorBase injector) {
		super(injector);
		this.popup = popup;
	}
	
	@Override
	protected void dispatch(Object oldValue, Object newValue,
			boolean areEqual) {
		// The untyped values from DeferredListener are cast to WaterType before use.
		updateDecoToggle((WaterType)oldValue, (WaterType)newValue, areEqual);
	}

	protected void updateDecoToggle(WaterType oldSet, WaterType newSet,
			boolean areEqual) {
		popup.decoTab.setToggleText(newSet.label(popup.injector));		
	}
	
}
