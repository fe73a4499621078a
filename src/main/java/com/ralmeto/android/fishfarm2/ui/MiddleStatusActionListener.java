/*
 * Deferred listener that sets the UI panel kind from the selected decoration: actions panel while
 * one is selected, status panel otherwise.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.decoration2.DecoInstance;
import com.ralmeto.android.fishfarm2.modes.PanelKind;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class MiddleStatusActionListener extends DeferredListener {

	final GameUpperStatusMiddle middle;

	/**
	 * @param injector Injector base
	 */
	MiddleStatusActionListener(GameUpperStatusMiddle middle, InjectorBase injector) {
		super(injector);
		this.middle = middle;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		// Old and new values are cast to DecoInstance; null means no decoration is selected.
		updateActions((DecoInstance)sender, (DecoInstance)args, visible);
	}

	protected void updateActions(DecoInstance oldValue, DecoInstance newValue, boolean visible) {

		// Example: selecting a decoration sets actionsdeco, and clearing the selection (new value
		// null) sets status. HudPopupStackListener restores this stored panel kind once the last
		// popup closes.
		if(newValue!=null) {
			middle.injector.getActivityInjector().getState().getUiState().getPanelKind().set(PanelKind.actionsdeco);
		} else {
			middle.injector.getActivityInjector().getState().getUiState().getPanelKind().set(PanelKind.status);
		}
	}
}
