/*
 * Popup callback for the creature edit screen: on any result it clears the selected fish of the
 * aquarium held by the tank source.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.fishtank.AbstractFishTankSource;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupState;

class EditDialogCallback extends PopupCallback {

	final MiddleStatusEditListener editListener;  

	EditDialogCallback(MiddleStatusEditListener editListener, AbstractFishTankSource source) {
		super();
		this.editListener = editListener;
		this.creature = source;

	}

	/**
	 * Read only in onResult, so the aquarium cleared is whichever one the source holds when the
	 * popup returns.
	 */
	private final AbstractFishTankSource creature;

	@Override
	public void onResult(PopupState result) {
		((Provider)creature.getTankItems().get()).getValue().clearSelectedFish();
	}
}
