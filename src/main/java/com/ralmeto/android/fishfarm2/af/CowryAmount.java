/*
 * A currency amount of type cowry, added to a wallet's cowries.
 */
package com.ralmeto.android.fishfarm2.af;

public class CowryAmount extends CurrencyAmount {

	public CowryAmount(long amount) {
		super(amount);
	}

	@Override
	public CurrencyType getType() {
		return CurrencyType.cowry;
	}
}
