/*
 * A currency amount of type coin, added to a wallet's coins.
 */
package com.ralmeto.android.fishfarm2.af;

public class CoinAmount extends CurrencyAmount {

	public CoinAmount(long amount) {
		super(amount);
	}

	@Override
	public CurrencyType getType() {
		return CurrencyType.coin;
	}
}
