/*
 * Cowry-typed balance with no behaviour beyond BalanceBase; its type keeps it distinct from coins.
 */
package com.ralmeto.android.fishfarm2.wallet;

public class CowryBalance extends BalanceBase{
	public CowryBalance(long cowrys){
		super(cowrys);
	}
}
