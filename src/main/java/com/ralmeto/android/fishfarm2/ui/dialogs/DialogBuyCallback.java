/*
 * Handles the close of a MessageDialog: when the first button was pressed, it opens the money
 * store popup with a buy offer. DialogBuyResultListener receives the store's close.
 */
package com.ralmeto.android.fishfarm2.ui.dialogs;

import com.ralmeto.android.fishfarm2.ui.dialog.MessageDialog;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;
import com.ralmeto.android.fishfarm2.ui.screens.StoreOffer;

class DialogBuyCallback extends ActionHandler {
	
	final DialogQueue owner;
	
	DialogBuyCallback(DialogQueue owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(HandlerEvent event) {
		MessageDialog.MessageClosedParameters pars = (MessageDialog.MessageClosedParameters) event;
		// The cast above expects a MessageClosedParameters event. Any button other than the first
		// closes without further action.
		if (pars.isFirstButton()) {
			owner.gameContext.getActivityInjector().getPopupManager().showPopup(ScreenType.getMoney, new StoreOffer(false, StoreOffer.OfferType.buy), new DialogBuyResultListener(this), null, ScreenType.getMoney);
		}
	}

}
