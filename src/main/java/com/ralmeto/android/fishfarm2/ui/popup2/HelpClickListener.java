/*
 * Opens the help screen at the editCreature page when the popup's help button is tapped, with a
 * HelpCallback that does nothing on return.
 */
package com.ralmeto.android.fishfarm2.ui.popup2;

import android.view.View;

import com.ralmeto.android.fishfarm2.ui.screens.HelpPage;
import com.ralmeto.android.fishfarm2.ui.screens.HelpPageItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class HelpClickListener implements View.OnClickListener {
	
	final EditCreaturesPopup owner;
	
	HelpClickListener(EditCreaturesPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		this.owner.injector.getActivityInjector().getScreenManager().openScreen(ScreenType.help, new HelpPageItem(HelpPage.editCreature), new HelpCallback(this), ScreenType.editcreature, ScreenType.help);
	}

}
