/*
 * Deferred listener that copies each new aquarium name into the middle status area's rename view.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;

class MiddleStatusNameListener extends DeferredListener {
	
	final GameUpperStatusMiddle middle;  

	/**
	 * @param injector Injector base
	 */
	MiddleStatusNameListener(GameUpperStatusMiddle middle, InjectorBase injector) {
		super(injector);
		this.middle = middle;
	}

	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		// Sender and args are cast to String; the old name is ignored.
		updateName((String)sender, (String)args, visible);
	}

	protected void updateName(String oldValue, String newValue, boolean visible) {
		// MiddleStatusCreatureListener attaches this listener to the current aquarium's name.
		middle.renameView.setName(newValue);
	}
}
