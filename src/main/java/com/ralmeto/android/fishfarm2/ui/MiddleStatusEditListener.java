/*
 * Deferred listener on the selected fish that opens the creature edit popup for each newly
 * selected fish.
 */
package com.ralmeto.android.fishfarm2.ui;

import com.ralmeto.android.fishfarm2.aquarium.Provider;
import com.ralmeto.android.fishfarm2.fishtank.AbstractFishTankSource;
import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.observable.DeferredListener;
import com.ralmeto.android.fishfarm2.ui.screens.CreatureViewModel;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

/**
 * Opens the edit screen for a newly selected creature.
 */
class MiddleStatusEditListener extends DeferredListener {

	final GameUpperStatusMiddle middle;

	/**
	 * @param injector Injector base
	 */
	MiddleStatusEditListener(GameUpperStatusMiddle middle, InjectorBase injector) {
		super(injector);
		this.middle = middle;
	}


	@Override
	protected void dispatch(Object sender, Object args, boolean visible) {
		// Values are cast to FishEntity; a null new value means the selection was cleared.
		openEditDialog((FishEntity)sender, (FishEntity)args, visible);
	}

	protected void openEditDialog(FishEntity oldValue, FishEntity newValue, boolean visible) {
		// Null new value opens nothing, so clearing the selection never reopens the editor.
		if(newValue!=null) {
			// The tank source is read now and passed to EditDialogCallback, which clears the fish
			// selection of that source's current aquarium when the popup returns. The view model
			// pairs the current aquarium with the chosen fish.
			AbstractFishTankSource source = middle.injector.getActivityInjector().getState().getAquariumState().getTankSource();
			middle.injector.getActivityInjector().getPopupManager().open(ScreenType.editcreature, new CreatureViewModel(((Provider)source.getTankItems().get()).getValue(), newValue), new EditDialogCallback(this,source), null, ScreenType.editcreature);
		}
	}
}
