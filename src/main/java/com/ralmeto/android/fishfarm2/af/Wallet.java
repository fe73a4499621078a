/*
 * Pairs a coin and a cowry amount. add returns a new wallet and leaves this one unchanged.
 */
package com.ralmeto.android.fishfarm2.af;

public class Wallet 
{
	private CoinAmount coins;
	private CowryAmount cowries;

	public Wallet() {
		this(0,0);
	}
	
	public Wallet(long coins,long cowries) {
		this(new CoinAmount(coins),new CowryAmount(cowries));
	}
	
	public Wallet(CoinAmount coins,CowryAmount cowries) {
		// Null amounts become zero, so getCoins and getCowries never return null.
		this.coins = coins != null ? coins : new CoinAmount(0);
		this.cowries = cowries != null ? cowries : new CowryAmount(0);
	}
	
	public CoinAmount getCoins() {
		return this.coins;
	}
	
	public CowryAmount getCowries() {
		return this.cowries;
	}

	public CoinAmount getFirst() {
		return getCoins();
	}

	public CowryAmount getSecond() {
		return getCowries();
	}
	
	/**
	 * Any amount whose type isn't coin goes to cowries. Example: 5 coins and 2 cowries plus a
	 * CoinAmount of 3 gives 8 and 2.
	 */
	public Wallet add(CurrencyAmount amount) {
		boolean isCoin = amount.getType() == CurrencyType.coin;
		
		return new Wallet(
				isCoin ? new CoinAmount(this.coins.getAmount() + amount.getAmount()) : this.coins,
				isCoin ? this.cowries : new CowryAmount(this.cowries.getAmount() + amount.getAmount())
				);
	}
}
