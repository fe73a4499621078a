/*
 * The two currencies. Wallet.add tests for coin and treats any other type as cowry.
 */
package com.ralmeto.android.fishfarm2.af;

public enum CurrencyType {

	coin,
	cowry
}
