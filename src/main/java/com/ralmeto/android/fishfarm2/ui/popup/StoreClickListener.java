/*
 * Click listener that opens the economy's store through the injector of the AchievementsPopup it
 * holds.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

class StoreClickListener implements View.OnClickListener {
	final AchievementsPopup popup;
	
	StoreClickListener(AchievementsPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		popup.injector.getActivityInjector().getGameState().getEconomy().getStore().open();
	}
}
