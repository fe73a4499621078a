/*
 * A fixed amount with no setter; subclasses name the currency type it counts in.
 */
package com.ralmeto.android.fishfarm2.af;

public abstract class CurrencyAmount 
{
	private long amount;
	
	public CurrencyAmount(long amount) {
		this.amount = amount;
	}
	
	public long getAmount() {
		return this.amount;
	}
	
	public abstract CurrencyType getType();
}
