/*
 * The long counterpart of XorInt: it stores the value XOR a fixed constant, and decode applies the
 * same XOR to get the value back.
 */
package com.ralmeto.android.fishfarm2.wallet;

public class XorLong {
	private long encoded;
	
	public long decode(){
		return encoded ^ 0x887766L;
	}
	public long getEncoded(){
		return encoded;
	}
	public XorLong(long value){
		encoded = value ^ 0x887766L;
	}
	
	public static XorLong encode(long value){
		XorLong retVal = new XorLong(value ^ 0x887766L);
		return retVal;
	}
}
