/*
 * Opens the get-money screen with a buy-type StoreOffer when the skills popup's title or subtitle
 * is tapped. It passes a SkillsBuyCallback, plus the skills and get-money screen types, to the
 * popup manager.
 */
package com.ralmeto.android.fishfarm2.ui.popup;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer;

class SkillsBuyClickListener implements View.OnClickListener {

	final SkillsPopup skillsPopup;

	SkillsBuyClickListener(SkillsPopup skillsPopup) {
		this.skillsPopup = skillsPopup;
	}
	
	@Override
	public void onClick(View v) {
		skillsPopup.injector.getActivityInjector().getPopupManager().showPopup(ScreenType.getMoney, new StoreOffer(false, StoreOffer.OfferType.buy), new SkillsBuyCallback(this), ScreenType.skills, ScreenType.getMoney);
		
	}

}
