/*
 * Models one row of the exchange list as two ExchangeSide values, each converting a primary amount
 * into a secondary amount. A side's ExchangeState comes from the player's balance and the exchange
 * add-on flag. The state picks the status text and button kind, and the side builds the click
 * listener that acts on it.
 */
package com.ralmeto.android.fishfarm2.ui.listview.getmoneyexchange;

import android.view.View;

import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;
import com.ralmeto.android.fishfarm2.injector.base.InjectorBase;
import com.ralmeto.android.fishfarm2.ui.listview.ListElement;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound;
import com.ralmeto.android.fishfarm2.ui.reusable.ButtonYellowRound.Kind;
import com.ralmeto.android.fishfarm2.ui.text2.UiTextFormatter;

public class ExchangeOffer extends ListElement {

	ExchangeSide give;
	ExchangeSide receive;

	public ExchangeOffer(ExchangeSide give, ExchangeSide receive) {
		this.give = give;
		this.receive = receive;
	}

	public ExchangeSide getGive() { return give; }
	public ExchangeSide getReceive() { return receive; }

	static class ExchangeSide {

		CurrencyAmount primary;
		CurrencyAmount secondary;
		public ExchangeSide(CurrencyAmount primary, CurrencyAmount secondary) {
			this.primary = primary;
			this.secondary = secondary;
		}

		/**
		 * Nothing is cached: every call recomputes the state from the current balance and add-on
		 * flag.
		 */
		public ExchangeState getState(InjectorBase injector) {
			return computeState(injector);
		}
		public CurrencyAmount getPrimary() { return primary; }
		public CurrencyAmount getSecondary() { return secondary; }

		public View.OnClickListener createClickListener(InjectorBase injector) {
			return new ExchangeClickListener(this, injector);
		}

		private ExchangeState computeState(InjectorBase injector) {
			// Affordability is checked first, so an unaffordable coin-to-cowry side reports
			// notEnoughMoney rather than enableAddOn.
			if (!injector.getActivityInjector().getGame().getPlayer().getCurrencyManager().canAfford(primary)) {
				return ExchangeState.notEnoughMoney;
			} else {
				// Only the coin-to-cowry direction needs the add-on; other pairs are available
				// whenever they are affordable.
				if (primary.getType() == CurrencyType.coin && secondary.getType() == CurrencyType.cowry) {
					if (!(Boolean)injector.getActivityInjector().getAddons().getExchangeEnabled().getValue()) {
						return ExchangeState.enableAddOn;
					}
				}
				return ExchangeState.available;
			}
		}
	}

	public enum ExchangeState {
		available, notEnoughMoney, enableAddOn;

		public ButtonYellowRound.Kind getButtonKind() {
			Kind result;
			switch (this) {
				case available:
					result = Kind.refresh;
					break;
				case enableAddOn:
					result = Kind.add;
					break;
				// notEnoughMoney maps to null, which makes the row hide its button.
				default:
					result = null;
					break;
			}
			return result;
		}

		public String describe(InjectorBase injector) {
			return UiTextFormatter.exchangeAvailabilityText(injector, this);
		}
	}
}
