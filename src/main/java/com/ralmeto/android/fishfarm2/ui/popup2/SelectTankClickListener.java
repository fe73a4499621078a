/*
 * Opens the tank selection screen in ownPlaceMove mode, with a TankFilter deciding which tanks are
 * selectable, blocked or draggable for this creature, and a TankSelectionCallback that performs
 * the move on return.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenRequest;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.TankMode;

class SelectTankClickListener implements View.OnClickListener {
	
	final EditCreaturesPopup owner;
	
	SelectTankClickListener(EditCreaturesPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		TankFilter cacheFilter = new TankFilter(this);
		ScreenRequest request = new ScreenRequest(TankMode.ownPlaceMove, cacheFilter);
		this.owner.injector.getActivityInjector().getScreenManager().openScreen(ScreenType.selectTank, request,  new TankSelectionCallback(this), ScreenType.editcreature, ScreenType.selectTank);
	}
	
}
