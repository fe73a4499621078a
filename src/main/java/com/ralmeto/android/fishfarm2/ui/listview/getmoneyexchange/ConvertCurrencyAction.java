/*
 * Performs one currency conversion for a side of an exchange offer after the player confirms it,
 * crediting the side's secondary amount and then debiting its primary amount.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange;

import com.ralmeto.android.fishfarm2.af.CurrencyManager;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.task.Task;

class ConvertCurrencyAction extends Task {

	final ExchangeClickListener owner;
	
	private final InjectorBase injector;

	ConvertCurrencyAction(ExchangeClickListener owner, InjectorBase context, InjectorBase injector) {
		super(context);
		this.owner = owner;
		this.injector = injector;
	}

	@Override
	protected void execute() {
		CurrencyManager currencyManager = injector.getActivityInjector().getGame().getPlayer().getCurrencyManager();
		// Affordability is checked again at run time because the balance may have changed since
		// the button state was computed; if it fails, neither amount moves.
		if (currencyManager.canAfford(owner.side.primary)) {
			currencyManager.addCurrency(owner.side.secondary);
			currencyManager.spendCurrencyAndNotify(owner.side.primary, false);
		}
	}
}
