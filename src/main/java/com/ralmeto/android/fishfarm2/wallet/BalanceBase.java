/*
 * Holds an amount XOR-encoded in an XorLong. getAmount and getValue return the plain number, and
 * getStoredAmount returns the encoded one.
 */
package com.ralmeto.android.fishfarm2.wallet;

public abstract class BalanceBase {
	private XorLong value;
	public long getAmount(){
		return value.decode();
	}
	public long getValue(){
		return getAmount();
	}
	public long getStoredAmount(){
		return value.getEncoded();
	}
	public BalanceBase(long coins){
		value = new XorLong(coins);
	}	
}
