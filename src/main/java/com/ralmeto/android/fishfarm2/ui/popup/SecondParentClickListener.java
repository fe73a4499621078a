/*
 * Opens the creature selection screen for the breeding panel's second parent, passing both current
 * parents and a callback that writes the choice back.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.fish.FishKind;
import com.ralmeto.android.fishfarm2.ui.screens.BreedAction;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.SelectionConfig;

import java.util.EnumSet;

class SecondParentClickListener implements View.OnClickListener {
	
	final BreedPopup panel;
	
	SecondParentClickListener(BreedPopup panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		
		// Restarts the counter that ConfirmClickListener pre-increments for the tutorial's size
		// steps.
		panel.busyCounter = 0;
		
		EnumSet<FishKind> excludeKinds = EnumSet.noneOf(FishKind.class);
		
		// Only the first parent's kind is excluded; with no first parent the set stays empty.
		if(panel.firstParent != null) {
			excludeKinds.add(panel.firstParent.getType());
		}
		
		panel.injector.getActivityInjector().getNavigator().openScreen(ScreenType.selectCreature, new SelectionConfig(BreedAction.breed, excludeKinds, panel.firstParent, panel.secondParent), new SecondParentSelectedCallback(this), ScreenType.breed, ScreenType.selectCreature);
		
	}

}
