/*
 * Handles a tap on one side's exchange button according to that side's current state. An available
 * exchange goes through the confirmation dialog with a ConvertCurrencyAction to run on confirm, a
 * disabled add-on opens the add-ons screen, and an unaffordable exchange does nothing.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange;

import android.view.View;

import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange.ExchangeOffer.ExchangeSide;
import com.ralmeto.android.fishfarm2.ui.popupbase.PopupCallback;
import com.ralmeto.android.fishfarm2.ui.screens.EmptyItem;
import com.ralmeto.android.fishfarm2.ui.screens.ScreenType;

class ExchangeClickListener implements View.OnClickListener {

	final ExchangeSide side;
	
	private final InjectorBase injector;

	ExchangeClickListener(ExchangeSide side, InjectorBase injector) {
		this.side = side;
		this.injector = injector;
	}

	@Override
	public void onClick(View v) {
		// The state is recomputed at click time, not taken from when the button was drawn.
		switch (side.getState(injector)) {
			case available:
				ConvertCurrencyAction action = new ConvertCurrencyAction(this, injector, injector);
				injector.getActivityInjector().getExchangeConfirmation().confirmExchange(side.getPrimary(), side.getSecondary(), action, null, null, ScreenType.getMoney);
				break;
			case enableAddOn:
				PopupCallback callback = new NoOpCallback(this, injector);
				injector.getActivityInjector().getScreenNavigator().show(ScreenType.addons, EmptyItem.getInstance(), callback, ScreenType.getMoney, ScreenType.addons);
			case notEnoughMoney:
				break;
		}
	}
}
