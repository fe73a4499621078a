/*
 * Handles the breed button. It does nothing until both parent slots are filled, and shows a
 * cannot-breed dialog when the pair is rejected. Otherwise it creates the offspring and opens a
 * purchase confirmation priced at that offspring's hunger cost, passing confirm, cancel and reset
 * tasks.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.fish.FishEntity;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class BreedClickListener implements View.OnClickListener {
	final BreedPopup popup;

	BreedClickListener(BreedPopup popup){
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if(popup.firstParent == null || popup.secondParent == null)
			return;

		popup.busyCounter = 0;

		if(!popup.firstParent.canBreedWith(popup.injector, popup.secondParent)){
			popup.injector.getActivityInjector().getDialogs().showCannotBreed();
			return;
		} else {
			// The offspring is created once here, with queue set to true, and this same entity is
			// handed to the confirm task.
			FishEntity offspring = popup.breedOffspring(true);

			popup.injector.getActivityInjector().getDialogs().showPurchaseConfirmation(
					offspring.getHungerCost(),
					new BreedConfirmTask(BreedClickListener.this, popup.injector, offspring),
					new BreedCancelTask(BreedClickListener.this, popup.injector),
					new BreedResetTask(BreedClickListener.this, popup.injector),
					ScreenType.breed);
		}	
	}
}
