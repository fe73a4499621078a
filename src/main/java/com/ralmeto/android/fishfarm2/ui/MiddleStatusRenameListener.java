/*
 * Rename view listener that writes an entered name to the aquarium currently held by the tank
 * source.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.ui.reusable.RenameView;

/**
 * Writes a name entered in the rename view to the current aquarium.
 */
class MiddleStatusRenameListener extends RenameView.NameChangeListener {

	final GameUpperStatusMiddle middle;

	MiddleStatusRenameListener(GameUpperStatusMiddle middle) {
		super();
		this.middle = middle;
	}

	@Override
	public void onNameChanged(String name) {
		// The injector is checked first because the view can report a name after the injector is
		// null or disposed; in that case the name is dropped.
		if(middle.injector != null && !middle.injector.isDisposed()) {
			((Provider)middle.injector.getActivityInjector().getState().getAquariumState().getTankSource().getTankItems().get()).getValue().setName(name);
		}
	}
}
