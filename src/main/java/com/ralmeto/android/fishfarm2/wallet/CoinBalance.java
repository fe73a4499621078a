/*
 * Coin-typed balance that adds nothing to BalanceBase, but lets Wallet keep coins and cowries
 * apart by type.
 */
package com.ralmeto.android.fishfarm2.wallet;

public class CoinBalance extends BalanceBase{
	public CoinBalance(long coins){
		super(coins);
	}
	
}
