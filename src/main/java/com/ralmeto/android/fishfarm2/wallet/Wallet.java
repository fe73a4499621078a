/*
 * Pairs a coin balance and a cowry balance. add and subtract never change the wallet they are
 * called on; they return a new one in which only the matching currency's balance is replaced. Any
 * currency type other than coin is treated as cowry.
 */
package com.ralmeto.android.fishfarm2.wallet;

import com.ralmeto.android.fishfarm2.af.CurrencyAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyType;

public class Wallet {
	public Wallet(){
		this(0,0);
	}
	public Wallet(long coins, long cowrys){
		this(new CoinBalance(coins), new CowryBalance(cowrys));
	}
	public Wallet(CoinBalance coins, CowryBalance cowrys){
		// Null balances become zero, so neither field is ever null.
		this.coinBalance = coins == null ? new CoinBalance(0) : coins;
		this.cowryBalance = cowrys == null ? new CowryBalance(0) : cowrys;
	}
	private CoinBalance coinBalance;
	private CowryBalance cowryBalance;
	public CoinBalance getCoinBalance(){
		return coinBalance;
	}
	public CowryBalance getCowryBalance(){
		return cowryBalance;
	}
	/**
	 * For example, 5 cowries against a price of 6 cowries gives false, while equal amounts pass.
	 */
	public boolean canAfford(CurrencyAmount priceAmount){
		boolean bRet = true;
		boolean bCoin = priceAmount.getType() == CurrencyType.coin;
		if (bCoin){
			long total = priceAmount.getAmount();
			bRet = coinBalance.getAmount() >= total;
		} else {
			long total = priceAmount.getAmount();
			bRet = cowryBalance.getAmount() >= total;
		}
		return bRet;
	}
	public Wallet add(CurrencyAmount priceAmount){
		boolean bCoin = priceAmount.getType() == CurrencyType.coin;
		// Adding 30 coins to a wallet of 100 coins and 5 cowries gives a wallet of 130 coins that
		// shares the same cowry balance object.
		CoinBalance coins = bCoin ? new CoinBalance(coinBalance.getAmount() + priceAmount.getAmount()) : coinBalance;
		CowryBalance cowrys = !bCoin ? new CowryBalance(cowryBalance.getAmount() + priceAmount.getAmount()) : cowryBalance;
		return new Wallet(coins, cowrys);
	}
	public Wallet subtract(CurrencyAmount priceAmount){
		boolean bCoin = priceAmount.getType() == CurrencyType.coin;
		// Affordability is not checked here; a price above the balance yields a negative amount.
		CoinBalance coins = bCoin ? new CoinBalance(coinBalance.getAmount() - priceAmount.getAmount()) : coinBalance;
		CowryBalance cowrys = !bCoin ? new CowryBalance(cowryBalance.getAmount() - priceAmount.getAmount()) : cowryBalance;
		return new Wallet(coins, cowrys);
	}
	public com.ralmeto.android.fishfarm2.af.Wallet toPair(){
		// Converts to the plain two-number wallet using the decoded amounts.
		return new com.ralmeto.android.fishfarm2.af.Wallet(coinBalance.getAmount(), cowryBalance.getAmount());
	}
}
